/*
 * Pairs a float array, stored as passed, with a counter that starts at 1 and rises by one on each
 * increment call.
 */
package com.prisavo.client;

public final class CountedFloatArray {
    public final float[] values;
    private int count;

    public CountedFloatArray(float[] values) {
        this.values = values;
        this.count = 1;
    }

    public float[] getValues() {
        return this.values;
    }

    public int getCount() {
        return this.count;
    }

    public void increment() {
        ++this.count;
    }
}
