package com.veldemex.intrinsicbackpack.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;

/**
 * A {@link GuiButton} that draws the standard button texture at any height by joining the
 * top and bottom halves of the 20-pixel-tall graphic.
 */
public class SlotHeightButton extends GuiButton {

    // Height and top of the standard button graphic in the widgets texture.
    private static final int TEXTURE_HEIGHT = 20;
    private static final int TEXTURE_TOP = 46;

    public SlotHeightButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) {
            return;
        }

        mc.func_110434_K().func_110577_a(field_146122_a);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i
            && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;

        int state = func_146114_a(field_146123_n); // 0 disabled, 1 enabled, 2 hovered
        // Each state row is 20 px tall from y 46: disabled starts at 46, enabled at 66, hovered at
        // 86.
        int v = TEXTURE_TOP + state * TEXTURE_HEIGHT;

        // With an odd height the extra pixel goes to the bottom half: height 15 gives top 7 and
        // bottom 8.
        int topHalf = field_146121_g / 2;
        int bottomHalf = field_146121_g - topHalf;
        int halfWidth = field_146120_f / 2;
        // The right half is read from the right end of the 200-pixel-wide graphic, so both end
        // caps show; width 60 reads x 170 to 199.
        int rightSrcX = 200 - halfWidth;

        // Draw the four quadrants of the button graphic, split at the middle.
        func_73729_b(field_146128_h, field_146129_i, 0, v, halfWidth, topHalf);
        func_73729_b(field_146128_h + halfWidth, field_146129_i, rightSrcX, v, halfWidth, topHalf);
        // Bottom halves come from the bottom of the 20-pixel row, so the lower edge of the graphic
        // is kept at any height.
        func_73729_b(field_146128_h, field_146129_i + topHalf, 0, v + TEXTURE_HEIGHT - bottomHalf, halfWidth, bottomHalf);
        func_73729_b(field_146128_h + halfWidth, field_146129_i + topHalf, rightSrcX, v + TEXTURE_HEIGHT - bottomHalf,
            halfWidth, bottomHalf);

        func_146119_b(mc, mouseX, mouseY);

        FontRenderer fontRenderer = mc.field_71466_p;
        // An explicit packedFGColour wins over the disabled and hovered colours, and disabled wins
        // over hovered.
        int colour = 14737632;
        if (packedFGColour != 0) {
            colour = packedFGColour;
        } else if (!field_146124_l) {
            colour = 10526880;
        } else if (field_146123_n) {
            colour = 16777120;
        }
        // Centres an 8-pixel text line: at height 20 the text starts 6 px down.
        func_73732_a(fontRenderer, field_146126_j, field_146128_h + field_146120_f / 2,
            field_146129_i + (field_146121_g - 8) / 2, colour);
    }

}
