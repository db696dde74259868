package com.prisavo.client;

import java.util.concurrent.Executor;

/**
 * Pairs the pool of sound sources with the executor that every source operation runs on.
 */
public final class HandleManager {
    public final ResourcePool registry;
    public final Executor executor;

    public HandleManager(ResourcePool registry, Executor executor) {
        this.registry = registry;
        this.executor = executor;
    }
}
