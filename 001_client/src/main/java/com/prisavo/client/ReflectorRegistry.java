package com.prisavo.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every reflective hook made so far, in the order they were made; each registers itself when it is
 * built.
 */
public final class ReflectorRegistry {
    private static final List<Resolvable> ENTRIES = new CopyOnWriteArrayList<>();

    private ReflectorRegistry() {
    }

    public static void register(Resolvable entry) {
        ENTRIES.add(entry);
    }
}
