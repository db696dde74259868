package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Always-empty pool: sizes and counts are 0, getItem returns null, and nothing is accepted.
 */
public final class NoOpContainer implements ResourcePool {
    @Override
    public void reset() {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Nullable
    @Override
    public PooledObject getItem() {
        return null;
    }

    @Override
    public boolean canAccept(final PooledObject item) {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
