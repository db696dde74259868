/*
 * Adds a condition to the parent's capacity check: n must exceed 5, so any n of 5 or below is
 * rejected.
 */
package com.prisavo.client;

public final class ThresholdRange extends CappedCounter {
    public ThresholdRange(Class type, int n2, int n3) {
        super(type, n2, n3);
    }

    @Override
    public boolean hasCapacity(int n) {
        return super.hasCapacity(n) && n > 5;
    }
}
