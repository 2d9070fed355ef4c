/* Stand-in for Minecraft 1.12.2's GuiButton: only what Intrinsic Backpack calls. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class GuiButton extends Gui {

    protected static final ResourceLocation field_146122_a = new ResourceLocation("textures/gui/widgets.png");

    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    protected boolean field_146123_n;
    /** Forge: text colour overriding the default ones when not 0. */
    public int packedFGColour;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    /** Draws the button; every button the mod makes overrides this, so a plain one draws nothing. */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
    }

    /** 0 disabled, 1 enabled, 2 hovered. */
    protected int func_146114_a(boolean hovered) {
        if (!field_146124_l) {
            return 0;
        }
        return hovered ? 2 : 1;
    }

    /** Mouse drag: nothing. */
    protected void func_146119_b(Minecraft mc, int mouseX, int mouseY) {
    }

    /** Stand-in: a press at this point hits the button (enabled, visible and under the point). */
    public boolean pressedAt(int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && isUnder(mouseX, mouseY);
    }

    private boolean isUnder(int mouseX, int mouseY) {
        return mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
