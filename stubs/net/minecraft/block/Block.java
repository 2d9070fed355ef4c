/* Stand-in for Minecraft 1.12.2's Block: only a registry name, which is all Intrinsic Backpack needs. */
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block implements IForgeRegistryEntry<Block> {

    private ResourceLocation registryName;

    @Override
    public Block setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
