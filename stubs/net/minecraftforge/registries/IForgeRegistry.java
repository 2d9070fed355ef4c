/* Stand-in for Forge 1.12.2's IForgeRegistry: only what Intrinsic Backpack calls, plus lookup by name. */
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {

    void register(V value);

    boolean containsKey(ResourceLocation key);

    Set<ResourceLocation> getKeys();

    /** The entry of that name, or null. */
    V getValue(ResourceLocation key);
}
