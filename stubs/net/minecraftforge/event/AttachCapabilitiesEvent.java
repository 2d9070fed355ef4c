/* Stand-in for Forge 1.12.2's AttachCapabilitiesEvent: only what Intrinsic Backpack calls, plus the providers for the stand-in. */
package net.minecraftforge.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;

public class AttachCapabilitiesEvent<T> extends GenericEvent<T> {

    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(Class<T> type, T object) {
        super(type);
        this.object = object;
    }

    /** The object capabilities are being attached to. */
    public T getObject() {
        return object;
    }

    /** Attaches a provider under a key; a key used twice is refused. */
    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (capabilities.containsKey(key)) {
            throw new IllegalStateException("Duplicate Capability Key: " + key + " " + provider);
        }
        capabilities.put(key, provider);
    }

    /** The attached providers, by key, in the order attached. */
    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return Collections.unmodifiableMap(capabilities);
    }
}
