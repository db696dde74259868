/*
 * Presents a boolean array with one slot per BlockRenderType index as a raw Set, so callers can
 * mark render types and test them. Only contains and add work. Every other Set method throws
 * UnsupportedOperationException, so flags cannot be removed, counted or iterated.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class FlagSet implements Set {

    /**
     * Sized from BlockRenderType.VALUES, and each flag's getIndex() result indexes it directly.
     */
    private boolean[] flags = new boolean[BlockRenderType.VALUES.length];

    @Override
    public boolean isEmpty() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean contains(Object a) {
        // Any other object, null included, gives false instead of an exception.
        if(a instanceof BlockRenderType) {
            return containsFlag((BlockRenderType) a);
        }
        return false;
    }

    @Override
    public Object[] toArray(Object[] a) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException("Not supported");
    }

    public boolean containsFlag(BlockRenderType flag) {
        return flags[flag.getIndex()];
    }

    @Override
    public int size() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean containsAll(Collection c) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean add(Object e) {
        // Because of the cast, an argument that is not a BlockRenderType throws
        // ClassCastException.
        return addFlag((BlockRenderType) e);
    }

    public boolean addFlag(BlockRenderType flag) {
        flags[flag.getIndex()] = true;
        // The result is false whether or not the flag was already set.
        return false;
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException("Not supported");
    }
}
