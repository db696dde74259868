/*
 * A callback given a double array with start, end, stride and count values.
 */
package com.prisavo.client;

@FunctionalInterface
public interface DoubleArrayRangeConsumer {
    void applyToRange(double[] data, int start, int end, int stride, int count);
}
