package com.prisavo.client;

import it.unimi.dsi.fastutil.doubles.AbstractDoubleList;

/**
 * Evenly spaced values from 0 to 1, split into the given number of parts.
 */
public final class ProgressList extends AbstractDoubleList {
    private final int parts;

    @Override
    public double getDouble(int index) {
        return (double)index / (double)this.parts;
    }

    public ProgressList(int parts) {
        if (parts <= 0) {
            throw new IllegalArgumentException("Need at least 1 part");
        } else {
            this.parts = parts;
        }
    }

    @Override
    public int size() {
        return this.parts + 1;
    }
}
