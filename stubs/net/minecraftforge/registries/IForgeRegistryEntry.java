/* Stand-in for Forge 1.12.2's IForgeRegistryEntry: only what Intrinsic Backpack calls. */
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {

    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();
}
