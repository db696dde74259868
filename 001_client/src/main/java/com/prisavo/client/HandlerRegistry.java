package com.prisavo.client;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's event bus. Listeners are registered under a name; each dispatched event is handed to
 * every listener method marked with MarkerAnnotation whose single parameter accepts the event.
 */
public final class HandlerRegistry {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();
    // Several listeners may share one name; unregistering the name removes them all.
    private final Map<String, List<MarkerInterface2>> listeners = new LinkedHashMap<>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, MarkerInterface2 listener) {
        this.listeners.computeIfAbsent(name, key -> new ArrayList<>()).add(listener);
    }

    public synchronized void unregister(String name) {
        this.listeners.remove(name);
    }

    public void dispatch(ToggleableComponent event) {
        List<MarkerInterface2> targets = new ArrayList<>();
        synchronized (this) {
            this.listeners.values().forEach(targets::addAll);
        }
        for (MarkerInterface2 listener : targets) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(MarkerAnnotation.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        LOGGER.error("Listener {} failed on {}", listener.getClass().getSimpleName(), event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }
}
