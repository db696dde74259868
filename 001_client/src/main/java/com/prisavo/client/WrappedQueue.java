/*
 * Adapts a java.util.Queue to Countable by passing each call to the wrapped queue.
 */
package com.prisavo.client;

import java.util.Queue;

import javax.annotation.Nullable;

public final class WrappedQueue implements Countable {
    private final Queue queue;

    @Nullable
    @Override
    public Object peekValue() {
        // poll removes the head as it returns it and gives null for an empty queue, so two calls
        // in a row return two different elements.
        return this.queue.poll();
    }

    @Override
    public int size3() {
        return this.queue.size();
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    /**
     * Returns the queue's add result. Under the Queue contract, a capacity-bounded queue that is
     * full throws IllegalStateException instead of returning false.
     */
    @Override
    public boolean accepts(Object object) {
        //noinspection unchecked
        return this.queue.add(object);
    }

    public WrappedQueue(Queue queue) {
        this.queue = queue;
    }
}
