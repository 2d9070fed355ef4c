package com.veldemex.intrinsicbackpack.game;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInGame;

/** A fresh stand-in game per test, and the player's steps the job tests share. */
abstract class GameTest {

    static final int KEY_B = 48;

    @TempDir Path dir;
    @RegisterExtension final LogLines log = new LogLines();
    StandInGame game;

    /** Writes these config lines and starts the game with the mod, as Forge would. */
    StandInGame start(String... configLines) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.write(dir.resolve("config/intrinsicbackpack.cfg"), Arrays.asList(configLines));
        game = StandInGame.start(dir, IntrinsicBackpackMod.class);
        return game;
    }

    static ItemStack stack(String item, int count) {
        return new ItemStack(Item.func_111206_d(item), count);
    }

    /** The backpack container the client shows. */
    BackpackContainer shown() {
        return (BackpackContainer) ((GuiContainer) game.screen()).field_147002_h;
    }

    /** A left click at x, y of the open panel. */
    void clickPanel(int x, int y) {
        int[] origin = game.panelOrigin();
        game.click(origin[0] + x, origin[1] + y, 0);
    }

    /** A click (or shift-click) on slot number {@code slot} of the shown container. */
    void clickSlot(int slot, boolean shift) {
        Slot target = shown().field_75151_b.get(slot);
        int[] origin = game.panelOrigin();
        int x = origin[0] + target.field_75223_e + 8;
        int y = origin[1] + target.field_75221_f + 8;
        if (shift) {
            game.shiftClick(x, y);
        } else {
            game.click(x, y, 0);
        }
    }

    /** The container slot showing inventory slot {@code index} (0-8 hotbar, 9-35 main). */
    int inventorySlot(int index) {
        return shown().backpackSlotCount() + (index >= 9 ? index - 9 : 27 + index);
    }

    /** A stored compartment of the player's backpack, as the server holds it. */
    static Compartment compartment(EntityPlayer player, int index) {
        return Backpacks.raw(player).allCompartmentsForPersistence().get(index);
    }

    static int count(IItemHandler handler, String item) {
        int total = 0;
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            total += countOf(handler.getStackInSlot(slot), item);
        }
        return total;
    }

    static int count(Compartment compartment, String item) {
        return count((IItemHandler) compartment.storage(), item);
    }

    /** Items of this kind in the player's 36 inventory slots. */
    static int count(EntityPlayer player, String item) {
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            total += countOf(player.field_71071_by.func_70301_a(slot), item);
        }
        return total;
    }

    static int countOf(ItemStack stack, String item) {
        return !stack.func_190926_b() && stack.func_77973_b() == Item.func_111206_d(item) ? stack.func_190916_E() : 0;
    }
}
