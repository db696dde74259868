/*
 * Immutable holder pairing a block position with a range and a priority; the constructor takes
 * them in the order pos, range, priority.
 */
package com.prisavo.client;

public final class BlockEntry {
    public final int range;
    public final BlockPos pos;
    public final int priority;

    public BlockEntry(BlockPos pos, int range, int priority) {
        this.pos = pos;
        this.range = range;
        this.priority = priority;
    }
}
