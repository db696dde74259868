package com.prisavo.client;

/**
 * Where a test's structure lies in the level: its first corner (the structure block's position
 * moved by the block's offset) and its size along each axis.
 */
public final class StructureBounds {
    private final BlockPos origin;
    private final BlockPos size;

    public StructureBounds(BlockPos origin, BlockPos size) {
        this.origin = origin;
        this.size = size;
    }

    public BlockPos getOrigin() {
        return this.origin;
    }

    public BlockPos getSize() {
        return this.size;
    }
}
