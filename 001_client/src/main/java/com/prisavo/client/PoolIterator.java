package com.prisavo.client;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over a list, kept by IteratorPool. Once it runs out, it goes back to the pool.
 */
public final class PoolIterator implements PooledIterator {
    private List list;
    private int index;

    @Override
    public void reset(List list) {
        this.list = list;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.list == null) {
            return false;
        }
        if (this.index < this.list.size()) {
            return true;
        }
        IteratorPool.recycle(this);
        return false;
    }

    @Override
    public Object next() {
        if (this.list == null || this.index >= this.list.size()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.index++);
    }
}
