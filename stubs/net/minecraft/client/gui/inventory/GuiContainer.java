/* Stand-in for Minecraft 1.12.2's GuiContainer: only what Intrinsic Backpack calls. Slot clicks go to the server's container. */
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import javax.annotation.Nullable;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer extends GuiScreen {

    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    private Slot hoveredSlot;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    /** Centres the panel. */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Background, slots (noting the one under the mouse), foreground, then buttons. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        hoveredSlot = null;
        for (Slot slot : field_147002_h.field_75151_b) {
            ItemStack stack = slot.func_75211_c();
            if (!stack.func_190926_b()) {
                field_146296_j.func_180450_b(stack, field_147003_i + slot.field_75223_e, field_147009_r + slot.field_75221_f);
            }
            if (isOverSlot(slot, mouseX, mouseY)) {
                hoveredSlot = slot;
            }
        }
        func_146979_b(mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    /** Foreground, drawn in the panel's coordinates. */
    protected void func_146979_b(int mouseX, int mouseY) {
    }

    /** Forge: the slot under the mouse at the last draw, or null. */
    @Nullable
    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }

    /** The hovered slot's tooltip, when the cursor holds nothing. */
    protected void func_191948_b(int mouseX, int mouseY) {
        boolean holding = !field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b();
        if (!holding && hoveredSlot != null && hoveredSlot.func_75216_d()) {
            func_146285_a(hoveredSlot.func_75211_c(), mouseX, mouseY);
        }
    }

    /** Buttons first; then a left or right click on a slot, or outside the panel (slot -999), is a slot click. */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton != 0 && mouseButton != 1) {
            return;
        }
        Slot slot = slotAt(mouseX, mouseY);
        if (slot != null) {
            clickSlot(slot.slotNumber, mouseButton, func_146272_n() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        } else if (func_193983_c(mouseX, mouseY, field_147003_i, field_147009_r)) {
            clickSlot(-999, mouseButton, ClickType.PICKUP);
        }
    }

    /** The click reaches the server's container when its window id matches, and the changes come back. */
    private void clickSlot(int slotId, int mouseButton, ClickType type) {
        EntityPlayerSP player = field_146297_k.field_71439_g;
        EntityPlayerMP server = player == null ? null : player.serverSide;
        if (server == null || server.field_71070_bA.field_75152_c != field_147002_h.field_75152_c) {
            return;
        }
        Container container = server.field_71070_bA;
        container.func_184996_a(slotId, mouseButton, type, server);
        container.func_75142_b();
        server.func_71113_k();
    }

    /** Escape closes the screen and the container. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    /** Whether a click is outside the panel. */
    protected boolean func_193983_c(int mouseX, int mouseY, int left, int top) {
        return mouseX < left || mouseY < top || mouseX >= left + field_146999_f || mouseY >= top + field_147000_g;
    }

    @Nullable
    private Slot slotAt(int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            if (isOverSlot(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    // a slot's 16-pixel square plus one pixel around it
    private boolean isOverSlot(Slot slot, int mouseX, int mouseY) {
        int x = mouseX - field_147003_i;
        int y = mouseY - field_147009_r;
        return x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17
                && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17;
    }
}
