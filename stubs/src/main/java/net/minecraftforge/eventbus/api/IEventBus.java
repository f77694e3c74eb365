// Stand-in for Forge's mod event bus: a plain class that the host creates.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {

    private final List<Method> listeners = new ArrayList<>();

    /**
     * Takes the static @SubscribeEvent methods of a class, as for a
     * {@code @Mod.EventBusSubscriber(bus = MOD)} class.
     */
    public void register(final Class<?> subscriber) {
        for (final Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                method.setAccessible(true);
                listeners.add(method);
            }
        }
    }

    /**
     * Calls each listener whose parameter accepts the event.
     */
    public void post(final Object event) {
        // Returns nothing; Forge's post returns whether the event was cancelled.
        for (final Method listener : listeners) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(null, event);
                } catch (final ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + listener + " failed", e);
                }
            }
        }
    }
}
