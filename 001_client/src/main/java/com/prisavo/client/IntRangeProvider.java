/*
 * Stores a minimum and an optional fixed value. clampValue returns its input unchanged when no
 * fixed value was given (UNSET, -1), and otherwise returns the fixed value, e.g. 5 for any input.
 */
package com.prisavo.client;

public final class IntRangeProvider {
    public static final int UNSET   = -1;
    private final       int minValue;
    private final       int defaultValue;

    public int getMinValue() {
        return minValue;
    }

    public IntRangeProvider(int minValue) {
        this(minValue, UNSET);
    }

    public IntRangeProvider(int minValue, int defaultValue) {
        this.minValue = minValue;
        this.defaultValue = defaultValue;
    }

    public int clampValue(int value) {
        return defaultValue == -1 ? value : defaultValue;
    }
}
