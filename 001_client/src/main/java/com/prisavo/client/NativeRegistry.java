package com.prisavo.client;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Keeps the native image buffers whose memory is allocated: a buffer is registered when it gets its
 * memory and unregistered when close() frees it, so the ones still registered are the ones holding
 * native memory.
 */
public final class NativeRegistry {
    private static final Set<NativeImageBuffer> OPEN = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private NativeRegistry() {
    }

    public static void register(NativeImageBuffer image) {
        OPEN.add(image);
    }

    public static void unregister(NativeImageBuffer image) {
        OPEN.remove(image);
    }
}
