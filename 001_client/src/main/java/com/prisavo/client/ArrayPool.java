/*
 * Keeps a bounded LIFO stack of reusable arrays of one component type. acquire pops the most
 * recently released array or allocates a new one, and release pushes an array back unless maxSize
 * arrays are already held; both lock the pool.
 */
package com.prisavo.client;

import java.lang.reflect.Array;
import java.util.ArrayDeque;

public final class ArrayPool {
    private Class componentType = null;
    private int maxSize = 0;
    private ArrayDeque pool = new ArrayDeque();

    public synchronized Object acquire(int minSize) {
        Object array = this.pool.pollLast();
        // A popped array shorter than minSize is dropped rather than kept, and the new one has
        // exactly minSize elements. An array that is reused may be longer than requested.
        if (array == null || Array.getLength(array) < minSize) {
            array = Array.newInstance(this.componentType, minSize);
        }
        return array;
    }

    public synchronized void release(Object array) {
        if (array == null) {
            return;
        }
        // The check is on exact type identity, so only arrays of this pool's component type are
        // accepted; null is simply ignored.
        if (array.getClass().getComponentType() != this.componentType) {
            throw new IllegalArgumentException("Wrong component type");
        }
        if (this.pool.size() < this.maxSize) {
            this.pool.add(array);
        }
    }

    public  ArrayPool(Class componentType, int capacity) {
        this.componentType = componentType;
        this.maxSize = capacity;
    }
}
