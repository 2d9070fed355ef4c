/*
 * Checks the backpack screen from the client side. Key B and the button bar open it, tabs switch
 * the shown compartment and view, slot clicks keep the client container in step with the server's,
 * and each view draws translated text with no missing resources. Each test logs one player in,
 * clicks relative to the panel origin, and reads state back from the container the client shows.
 */
package com.veldemex.intrinsicbackpack.game;

import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.markerCellX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.markerCellY;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.tabX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.tabY;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.upgradeButtonX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.upgradeButtonY;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.viewTabX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.viewTabY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.client.GuiBackpack;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class ScreenTest extends GameTest {

    @Test
    void keyBOpensTheBackpackOnCompartmentOneAndClosesIt() throws Exception {
        start("starting_tiers=common");
        EntityPlayerMP steve = game.login("Steve");

        game.pressKey(KEY_B);
        assertTrue(game.screen() instanceof GuiBackpack);
        assertTrue(steve.field_71070_bA instanceof BackpackContainer);
        assertEquals(0, shown().activeIndex());
        assertEquals(Tier.COMMON, shown().activeTier());
        assertEquals(BackpackView.ITEMS, shown().view());
        // A common compartment has 26 slots; the uncommon one below has 52.
        assertEquals(26, shown().backpackSlotCount());

        game.pressKey(KEY_B);
        assertNull(game.screen());
        // Pressing B again closes the screen. The server's open container, checked above as a
        // BackpackContainer, is once more the same object as the player's other container field.
        assertSame(steve.field_71069_bz, steve.field_71070_bA);
    }

    @Test
    void tabsSwitchTheShownCompartmentAndView() throws Exception {
        start("starting_tiers=common,uncommon,common");
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(0, stack("minecraft:dirt", 7));
        game.pressKey(KEY_B);

        // Compartment tabs count from 0, so tab 1 shows the second, uncommon compartment.
        clickPanel(tabX(1) + 5, tabY() + 5);
        assertEquals(1, shown().activeIndex());
        assertEquals(Tier.UNCOMMON, shown().activeTier());
        assertEquals(52, shown().backpackSlotCount());

        // The shift-click moves the 7 dirt from hotbar slot 0 into container slot 0 on the server.
        // Every slot is then compared as text with the client copy to show both sides agree.
        clickSlot(inventorySlot(0), true);
        List<ItemStack> server = steve.field_71070_bA.func_75138_a();
        List<ItemStack> client = shown().func_75138_a();
        assertEquals(7, server.get(0).func_190916_E());
        for (int slot = 0; slot < server.size(); slot++) {
            assertEquals(server.get(slot).toString(), client.get(slot).toString(), "slot " + slot);
        }

        clickPanel(viewTabX() + 5, viewTabY(2) + 5); // items, upgrade, autopick
        assertEquals(BackpackView.AUTOPICK, shown().view());
        // Switching the view keeps the active compartment.
        assertEquals(1, shown().activeIndex());
    }

    @Test
    void theButtonBarButtonOpensTheBackpack() throws Exception {
        // No config lines means no starting tiers, yet the button still opens the backpack.
        start();
        EntityPlayerMP steve = game.login("Steve");

        game.clickBarButton("intrinsicbackpack:backpack");
        assertTrue(game.screen() instanceof GuiBackpack);
        assertTrue(steve.field_71070_bA instanceof BackpackContainer);
    }

    @Test
    void everyViewDrawsWithItsTextAndNoMissingResource() throws Exception {
        start("starting_tiers=common");
        EntityPlayerMP steve = game.login("Steve");
        // The marked stone gives the autopick view a mark to hover, and the empty hand makes its
        // hint the remove text.
        compartment(steve, 0).filter().mark(ItemIdentity.of("minecraft:stone"));
        game.pressKey(KEY_B);
        List<String> drawn = new ArrayList<>();

        int[] at = game.panelOrigin();
        // Hovering view tab 1 draws the upgrade view's name as a hint.
        drawn.addAll(game.draw(at[0] + viewTabX() + 5, at[1] + viewTabY(1) + 5));
        assertTrue(drawn.contains(I18n.func_135052_a("intrinsicbackpack.view.upgrade")), drawn::toString);

        clickPanel(viewTabX() + 5, viewTabY(1) + 5);
        at = game.panelOrigin();
        drawn.addAll(game.draw(at[0] + upgradeButtonX() + 5, at[1] + upgradeButtonY() + 5));
        assertTrue(drawn.contains(I18n.func_135052_a("intrinsicbackpack.gui.upgrade")), drawn::toString);

        clickPanel(viewTabX() + 5, viewTabY(2) + 5);
        at = game.panelOrigin();
        drawn.addAll(game.draw(at[0] + markerCellX(0) + 5, at[1] + markerCellY(0) + 5));
        assertTrue(drawn.stream().anyMatch(line -> line.endsWith(I18n.func_135052_a("intrinsicbackpack.filter.remove"))),
                drawn::toString);

        assertEquals(BackpackView.AUTOPICK, shown().view());
        // Lines from all three views are collected, so these checks cover every view: no drawn
        // line keeps a raw translation key, and no log line reports something missing.
        assertTrue(drawn.stream().noneMatch(line -> line.contains("intrinsicbackpack.")), "untranslated: " + drawn);
        assertTrue(log.with("Missing").isEmpty(), log.with("Missing")::toString);
    }
}
