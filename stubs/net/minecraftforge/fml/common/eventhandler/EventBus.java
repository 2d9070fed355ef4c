/* Stand-in for Forge 1.12.2's EventBus: static or instance @SubscribeEvent methods, run by priority. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listeners are called by reflection and no event can be cancelled, so every matching listener
 * runs and post returns false; Forge's post reports whether a cancelable event was cancelled.
 */
public class EventBus {

    private static final class Listener {
        final Object target;
        final Method method;
        final Class<?> eventType;
        /** The type argument the listener asks for (null: any). */
        final Type genericType;
        final EventPriority priority;

        Listener(Object target, Method method, Class<?> eventType, Type genericType, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.eventType = eventType;
            this.genericType = genericType;
            this.priority = priority;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Object, Boolean> registered = new IdentityHashMap<>();

    /** Registers a Class (its public static @SubscribeEvent methods) or an object (its public instance ones). */
    public void register(Object target) {
        if (registered.put(target, Boolean.TRUE) != null) {
            return;
        }
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            Type genericType = null;
            Type parameter = method.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(parameters[0]) && parameter instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
                genericType = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
            }
            method.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, method, parameters[0], genericType, subscribe.priority()));
        }
        // stable: within a priority, listeners keep registration order
        Collections.sort(listeners, (a, b) -> a.priority.compareTo(b.priority));
    }

    /** Posts an event to every listener whose parameter fits, HIGHEST priority first. → false (nothing here is cancelled). */
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.eventType.isInstance(event)) {
                continue;
            }
            if (listener.genericType != null && !(listener.genericType instanceof Class
                    && ((GenericEvent<?>) event).getGenericType() == listener.genericType)) {
                continue;
            }
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException thrown) {
                Throwable cause = thrown.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        return false;
    }

    /** Stand-in: forgets every listener, for a new game. */
    public void clear() {
        listeners.clear();
        registered.clear();
    }
}
