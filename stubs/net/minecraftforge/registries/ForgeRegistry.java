/* Stand-in for Forge 1.12.2's ForgeRegistry: entries by registry name, in registration order. */
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    /** Refuses an entry without a registry name or with a name already taken. */
    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) {
            throw new IllegalArgumentException("Can't register an entry without a registry name: " + value);
        }
        if (entries.containsKey(name)) {
            throw new IllegalArgumentException("The name " + name + " is already registered");
        }
        entries.put(name, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    /** Stand-in: forgets every entry, for a new game. */
    public void clear() {
        entries.clear();
    }
}
