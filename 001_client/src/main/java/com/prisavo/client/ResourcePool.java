package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A bounded set of sound sources: acquire hands one out, release takes it back and destroys it.
 */
public interface ResourcePool {
    @Nullable
    PooledObject acquire();

    boolean release(PooledObject handle);

    void releaseAll();

    int getCapacity();

    int size();
}
