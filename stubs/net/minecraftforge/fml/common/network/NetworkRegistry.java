/* Stand-in for FML 1.12.2's NetworkRegistry: channels and gui handlers. */
package net.minecraftforge.fml.common.network;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<>();

    /** A new channel; a name already in use is refused. */
    public SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) {
            throw new IllegalStateException("Channel " + name + " is already registered");
        }
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /** Stand-in: the gui handler registered for that mod instance, or null. */
    public IGuiHandler guiHandlerFor(Object mod) {
        return guiHandlers.get(mod);
    }

    /**
     * Stand-in: forgets the gui handlers and the channel names, and empties each channel's message
     * registrations. A channel object still held (for example in a static final) keeps working and
     * is filled again by the next game's registerMessage calls.
     */
    public void clear() {
        for (SimpleNetworkWrapper channel : channels.values()) {
            channel.clearRegistrations();
        }
        channels.clear();
        guiHandlers.clear();
    }
}
