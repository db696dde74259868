package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

/**
 * An iterator that IteratorPool hands out again and again; reset binds it to another list.
 */
public interface PooledIterator extends Iterator {
    void reset(List list);
}
