/*
 * Presents one fixed block position in a server level through the WorldAccessor interface.
 * Coordinate queries return the block's centre, and the block state and entry are looked up from
 * the level at that position on each call.
 */
package com.prisavo.client;

public final class BlockContextWrapper implements WorldAccessor {
    private final ServerLevel level;
    private final BlockPos pos;

    public BlockContextWrapper(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public ServerLevel getLevel() {
        return this.level;
    }

    @Override
    public double getX() {
        // Adding 0.5 moves from the block's minimum corner to its centre, so block x 3 gives 3.5.
        return this.pos.getX() + 0.5;
    }

    @Override
    public BlockEntity getChunkSource() {
        return this.level.findEntry(this.pos);
    }

    @Override
    public double getZ() {
        return this.pos.getZ() + 0.5;
    }

    @Override
    public BlockPos getPos() {
        return this.pos;
    }

    @Override
    public double getY() {
        return this.pos.getY() + 0.5;
    }

    @Override
    public BlockState getBlockState() {
        return this.level.getState(this.pos);
    }
}
