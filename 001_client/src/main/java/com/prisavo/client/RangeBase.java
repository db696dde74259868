package com.prisavo.client;

/**
 * A range given as text: its kind (UniformRange gives "uniform") and its two bounds, kept as the
 * strings they were given.
 */
public abstract class RangeBase {
    public final String type;
    public final String min;
    public final String max;

    protected RangeBase(String type, String min, String max) {
        this.type = type;
        this.min = min;
        this.max = max;
    }
}
