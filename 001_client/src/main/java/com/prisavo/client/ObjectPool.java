/*
 * Tracks live pooled handles by identity up to a fixed capacity. acquire creates and records a
 * handle, and release destroys only handles it recorded. releaseAll destroys and forgets every
 * recorded one.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class ObjectPool implements ResourcePool{
    private final int capacity;
    private final Set active = Sets.newIdentityHashSet();

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean release(PooledObject handle) {
        // A handle that was never recorded, or was already released, is left untouched and
        // reported as false.
        if (!this.active.remove(handle)) {
            return false;
        } else {
            handle.destroy();
            return true;
        }
    }

    @Override
    public void releaseAll() {
        this.active.forEach((Consumer<PooledObject>) PooledObject::destroy);
        this.active.clear();
    }

    @Override
    public int size() {
        return this.active.size();
    }

    @Override
    public int getCapacity() {
        return this.capacity;
    }

    @Override
    public @Nullable PooledObject acquire() {
        // At capacity, a warning carrying the capacity is logged and null is returned without
        // creating a handle.
        if (this.active.size() >= this.capacity) {
            SoundSystem.LOGGER.warn(Text.decode(""), this.capacity);
            return null;
        } else {
            PooledObject handle =  PooledObject.create();
            // A null from create is returned but not recorded, so it never counts toward capacity.
            if (handle != null) {
                this.active.add(handle);
            }

            return handle;
        }
    }
}
