package com.prisavo.client;

/**
 * One condition of an item model override: the value at index must reach threshold.
 */
public final class IndexedCondition {
    public final int index;
    public final float threshold;

    public IndexedCondition(int index, float threshold) {
        this.index = index;
        this.threshold = threshold;
    }
}
