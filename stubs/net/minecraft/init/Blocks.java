/* Stand-in for Minecraft 1.12.2's Blocks: only what Intrinsic Backpack calls. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public final class Blocks {

    /** The hopper; its item is the item registered as minecraft:hopper. */
    public static final Block field_150438_bZ = new Block().setRegistryName(new ResourceLocation("minecraft", "hopper"));

    private Blocks() {
    }
}
