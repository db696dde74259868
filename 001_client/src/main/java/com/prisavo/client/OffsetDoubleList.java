/*
 * A read-only view that adds a fixed offset to each value of another DoubleList and keeps its
 * size.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.AbstractDoubleList;
import it.unimi.dsi.fastutil.doubles.DoubleList;

public final class OffsetDoubleList
        extends AbstractDoubleList {
    private final DoubleList delegate;
    private final double offset;

    @Override
    public double getDouble(int index) {
        // The offset is added on every read, so later changes to the delegate show through. For
        // example, [1.0, 2.5] with offset 0.5 reads as [1.5, 3.0].
        return this.delegate.getDouble(index) + offset;
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    public OffsetDoubleList(DoubleList delegate, double offset) {
        this.delegate = delegate;
        this.offset = offset;
    }
}
