/* Stand-in for Forge 1.12.2's GenericEvent: an event carrying a type argument listeners are matched on. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {

    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    /** The type argument; a listener for Event<X> hears only events whose type is X. */
    public Type getGenericType() {
        return type;
    }
}
