/* Stand-in for Minecraft 1.12.2's Gui: only what Intrinsic Backpack calls. Drawing does nothing; text goes to the font. */
package net.minecraft.client.gui;

public class Gui {

    /** Textured rectangle: draws nothing. */
    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }

    /** Gradient rectangle: draws nothing. */
    protected void func_73733_a(int left, int top, int right, int bottom, int startColour, int endColour) {
    }

    /** Centred text: the font records it. */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int colour) {
        font.func_175063_a(text, (float) (x - font.func_78256_a(text) / 2), (float) y, colour);
    }

    /** Custom-sized texture: draws nothing. */
    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {
    }
}
