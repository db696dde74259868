/*
 * Read access to a position, block, block state, level and block entity, redeclaring
 * PositionProvider's coordinate getters.
 */
package com.prisavo.client;

public interface WorldAccessor extends PositionProvider {
	
	BlockEntity getChunkSource();

    @Override
    double getZ();

    BlockPos getPos();

    @Override
    double getX();

    ServerLevel getLevel();

    BlockState getBlockState();

    @Override
    double getY();
}
