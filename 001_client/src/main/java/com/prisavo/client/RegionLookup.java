package com.prisavo.client;

/**
 * Finds the region node that holds a block position (RegionNode.getNeighbor links its six
 * neighbours through it); null where no node covers the position.
 */
public interface RegionLookup {
    RegionNode nodeAt(BlockPos pos);
}
