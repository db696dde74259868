package com.prisavo.client;

/**
 * The rolling average of the last samples (RollingAverage) under the name the level renderer's
 * frame timing uses.
 */
public final class RunningAverage extends RollingAverage {
    public RunningAverage(int size) {
        super(size);
    }
}
