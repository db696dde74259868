/*
 * Keeps a synchronized deque of reusable list iterators, filled with 1000 of them when the class
 * loads. obtain takes the first pooled iterator, or makes a new one if the pool is empty, and
 * binds it to the list. recycle unbinds an iterator and puts it back while the pool holds at most
 * 1000.
 */
package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public final class IteratorPool
{
    private static Deque pool = new ArrayDeque();

    public static Iterator obtain(List list) {
        PooledIterator poolableitr;
        synchronized(pool) {
            poolableitr = (PooledIterator)pool.pollFirst();
            if (poolableitr == null) {
                poolableitr = new PoolIterator();
            }

            poolableitr.reset(list);
        }

        return poolableitr;
    }

    static void recycle(PooledIterator iterator) {
        synchronized(pool) {
            if (pool.size() <= 1000) {
                iterator.reset((List)null);
                pool.addLast(iterator);
            }

        }
    }

    static {
        int i = 0;

        while(i < 1000) {
            PoolIterator poolableitr = new PoolIterator();
            ++i;
            pool.add(poolableitr);
        }

    }
}
