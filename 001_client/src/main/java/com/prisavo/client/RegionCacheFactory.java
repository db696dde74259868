package com.prisavo.client;

/**
 * Makes the block cache a region compile reads from: the blocks of level between the two corners,
 * with the given margin (RegionNode.buildShape).
 */
public interface RegionCacheFactory {
    RegionCache createSupport(Level level, BlockPos from, BlockPos to, int margin);
}
