/*
 * Reports a fixed SegmentRange whose size2 is always 128 and whose start is 0.
 */
package com.prisavo.client;

public final class FixedWorldBounds implements SegmentRange {

    @Override
    public int size2() {
        return 128;
    }

    @Override
    public int start() {
        return 0;
    }

}
