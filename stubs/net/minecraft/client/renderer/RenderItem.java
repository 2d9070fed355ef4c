/* Stand-in for Minecraft 1.12.2's RenderItem: only what Intrinsic Backpack calls. There is no renderer, so it draws nothing. */
package net.minecraft.client.renderer;

import net.minecraft.item.ItemStack;

public class RenderItem {

    /** Draws an item in a screen: nothing. */
    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
