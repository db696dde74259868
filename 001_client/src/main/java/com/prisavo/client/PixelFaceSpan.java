package com.prisavo.client;

/**
 * Starts as a single value, with min equal to max, and only ever widens.
 */
public final class PixelFaceSpan {
    private final CardinalDirection owner;
    private int max;
    private int min;
    private final int index;

    public int getMin() {
        return min;
    }

    public PixelFaceSpan(CardinalDirection owner, int value, int index) {
        this.owner = owner;
        min = value;
        max = value;
        this.index = index;
    }

    /**
     * Since min never exceeds max, no value can be both below min and above max. Values inside the
     * range change nothing.
     */
    public void expandTo(int value) {
        if (value < min) {
            min = value;
        } else if (value > max) {
            max = value;
        }
    }

    public int getMax() {
        return max;
    }

    public CardinalDirection getOwner() {
        return owner;
    }

    public int getIndex() {
        return index;
    }
}
