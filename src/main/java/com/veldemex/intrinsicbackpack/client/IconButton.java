package com.veldemex.intrinsicbackpack.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * A square button that shows a 16×16 icon over the standard button background, drawn at the
 * button's own height by {@link SlotHeightButton}.
 */
public class IconButton extends SlotHeightButton {

    private static final int ICON_SIZE = 16;

    private ResourceLocation icon;

    public IconButton(int id, int x, int y, int size, ResourceLocation icon) {
        super(id, x, y, size, size, "");
        this.icon = icon;
    }

    /** Changed every tick by the screen, so the icon follows the state it shows. */
    public void setIcon(ResourceLocation icon) {
        this.icon = icon;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        super.func_191745_a(mc, mouseX, mouseY, partialTicks);
        if (!field_146125_m || icon == null) {
            return;
        }
        mc.func_110434_K().func_110577_a(icon);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, field_146124_l ? 1.0F : 0.5F);
        // Centred: an 18-pixel button leaves one pixel on each side, a 20-pixel one two.
        int inset = (field_146120_f - ICON_SIZE) / 2;
        func_146110_a(field_146128_h + inset, field_146129_i + (field_146121_g - ICON_SIZE) / 2,
                0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
    }
}
