/*
 * Looks up a block state from three integer coordinates; the default method unpacks a position
 * into those coordinates and calls the same lookup.
 */
package com.prisavo.client;

@FunctionalInterface
public interface BlockStateLookup {

    BlockState getBlockStateAt(int x, int y, int z);

    default BlockState getStateForPos(final BlockPos pos) {
        return this.getBlockStateAt(pos.getX(), pos.getY(), pos.getZ());
    }
}
