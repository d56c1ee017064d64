// Stand-in for the Forge class net.minecraftforge.fml.common.eventhandler.EventBus: holds only what the mod uses.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.*;
import java.util.*;

/** Registers @SubscribeEvent methods and calls them for posted events of their type (or a subtype). */
public class EventBus {
    private static final class Listener {
        final Object owner, target; final Method method; final Class<?> type; final Type generic;
        final EventPriority priority; final boolean receiveCanceled; final long order;

        Listener(Object owner, Object target, Method method, long order) {
            this.owner = owner; this.target = target; this.method = method; this.order = order;
            type = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            Type arg = p instanceof ParameterizedType ? ((ParameterizedType) p).getActualTypeArguments()[0] : null;
            generic = arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
            SubscribeEvent s = method.getAnnotation(SubscribeEvent.class);
            priority = s.priority(); receiveCanceled = s.receiveCanceled();
            method.setAccessible(true);
        }

        boolean accepts(Event e) {
            if (!type.isInstance(e)) return false;
            if (generic == null || !(e instanceof GenericEvent)) return true;
            Type g = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getRawType() : generic;
            return g.equals(((GenericEvent<?>) e).getGenericType());
        }
    }

    /**
     * This bus has no unregister, unlike Forge's EventBus, so a registered object keeps its
     * listeners for the life of the bus.
     */
    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private long counter;

    /** An instance registers its instance methods; a Class registers its static methods. */
    public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class;
        Class<?> start = statics ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = start; c != null && c != Object.class; c = c.getSuperclass()) {
            // Declared methods of any access are taken and made accessible here, whereas Forge's
            // bus looks up the target's public methods, so a private @SubscribeEvent method works
            // only in this stub.
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                if (!seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) continue;
                listeners.add(new Listener(target, statics ? null : target, m, counter++));
            }
            if (statics) break;
        }
    }

    /** Calls every matching listener by priority; returns true when the event ended up cancelled. */
    public boolean post(Event event) {
        List<Listener> matching = new ArrayList<>();
        synchronized (this) {
            for (Listener l : listeners) if (l.accepts(event)) matching.add(l);
        }
        matching.sort(Comparator.comparing((Listener l) -> l.priority).thenComparingLong(l -> l.order));
        for (Listener l : matching) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
