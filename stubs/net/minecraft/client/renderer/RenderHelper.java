/* Stand-in for Minecraft 1.12.2's RenderHelper: only what Intrinsic Backpack calls. There is no renderer, so each does nothing. */
package net.minecraft.client.renderer;

public final class RenderHelper {

    private RenderHelper() {
    }

    /** Item lighting for screens on. */
    public static void func_74520_c() {
    }

    /** Item lighting off. */
    public static void func_74518_a() {
    }
}
