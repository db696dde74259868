package com.prisavo.client;

/**
 * A block position and the game time it was recorded at, as ActivatorBlock keeps its recent
 * switchings.
 */
public final class PosTimestamp {
    public final BlockPos position;
    public final long timestamp;

    public PosTimestamp(BlockPos position, long timestamp) {
        this.position = position;
        this.timestamp = timestamp;
    }
}
