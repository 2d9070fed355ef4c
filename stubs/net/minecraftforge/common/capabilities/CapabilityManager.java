/* Stand-in for Forge 1.12.2's CapabilityManager: registers capabilities and fills @CapabilityInject fields. */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> capabilities = new HashMap<>();
    private final List<Field> injectFields = new ArrayList<>();

    /** Makes the capability of that type and sets every remembered @CapabilityInject field of that type. */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (capabilities.containsKey(type.getName())) {
            throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + type.getName());
        }
        Capability<T> capability = new Capability<T>(type.getName(), storage, factory);
        capabilities.put(type.getName(), capability);
        for (Field field : injectFields) {
            if (field.getAnnotation(CapabilityInject.class).value() == type) {
                set(field, capability);
            }
        }
    }

    /** Stand-in: remembers each static @CapabilityInject field of holder (set now if already registered). */
    public void injectInto(Class<?> holder) {
        for (Field field : holder.getDeclaredFields()) {
            CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
            if (inject == null || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            injectFields.add(field);
            Capability<?> registered = capabilities.get(inject.value().getName());
            if (registered != null) {
                set(field, registered);
            }
        }
    }

    /** Stand-in: forgets every capability and remembered field, for a new game. */
    public void clear() {
        capabilities.clear();
        injectFields.clear();
    }

    private static void set(Field field, Capability<?> capability) {
        try {
            field.setAccessible(true);
            field.set(null, capability);
        } catch (IllegalAccessException failure) {
            throw new IllegalStateException("Could not inject " + field, failure);
        }
    }
}
