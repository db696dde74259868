/*
 * Immutable vertical span between two excluded bounds. The constructor takes bottom then top, and
 * rejects any pair that leaves a negative height. getValue, getUpper and getLower return the
 * height, top and bottom as present OptionalInts.
 */
package com.prisavo.client;

import java.util.OptionalInt;

public final class Column extends BlockRange {
    private final int top;
    private final int bottom;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    /**
     * Both bounds are excluded, so bottom 3 and top 7 give height 3, while equal bounds give -1,
     * which the constructor rejects.
     */
    public int getHeight() {
        return this.top - this.bottom - 1;
    }

    @Override
    public OptionalInt getValue() {
        return OptionalInt.of(this.getHeight());
    }

    public Column(int bottom, int top) {
        this.bottom = bottom;
        this.top = top;
        if (this.getHeight() < 0) {
            throw new IllegalArgumentException("Column of negative height: " + this);
        }
    }

    @Override
    public String toString() {
        return "C(" + this.top + "-" + this.bottom + ")";
    }

    @Override
    public OptionalInt getUpper() {
        return OptionalInt.of(this.top);
    }

    @Override
    public OptionalInt getLower() {
        return OptionalInt.of(this.bottom);
    }
}
