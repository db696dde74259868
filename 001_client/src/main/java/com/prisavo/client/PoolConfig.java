package com.prisavo.client;

import java.util.function.Supplier;

/**
 * Settings of a jigsaw structure: the pool its first piece is drawn from, and how many jigsaw
 * steps may be taken away from that piece (0 places the first piece alone).
 */
public final class PoolConfig implements DefaultedElements {
    private final Supplier startPool;
    private final int size;

    public PoolConfig(Supplier startPool, int size) {
        this.startPool = startPool;
        this.size = size;
    }

    public Supplier getStartPool() {
        return this.startPool;
    }

    public int getSize() {
        return this.size;
    }
}
