package com.prisavo.client;

/**
 * A count that starts at a given value (Rotation keeps one for its pitch and one for its yaw
 * smoothing).
 */
public final class Counter {
    private int value;

    public Counter(int start) {
        this.value = start;
    }

    public int get() {
        return this.value;
    }
}
