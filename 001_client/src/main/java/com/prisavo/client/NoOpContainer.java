package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Always-empty pool: capacity and size are 0, acquire returns null, and release accepts nothing.
 */
public final class NoOpContainer implements ResourcePool {
    @Override
    public void releaseAll() {
    }

    @Override
    public int getCapacity() {
        return 0;
    }

    @Nullable
    @Override
    public PooledObject acquire() {
        return null;
    }

    @Override
    public boolean release(final PooledObject item) {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }
}
