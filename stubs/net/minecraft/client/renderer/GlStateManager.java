/* Stand-in for Minecraft 1.12.2's GlStateManager: only what Intrinsic Backpack calls. There is no renderer, so each does nothing. */
package net.minecraft.client.renderer;

public final class GlStateManager {

    private GlStateManager() {
    }

    /** Colour. */
    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    /** Colour mask. */
    public static void func_179135_a(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    /** Disable lighting. */
    public static void func_179140_f() {
    }

    /** Enable lighting. */
    public static void func_179145_e() {
    }

    /** Disable depth. */
    public static void func_179097_i() {
    }

    /** Enable depth. */
    public static void func_179126_j() {
    }
}
