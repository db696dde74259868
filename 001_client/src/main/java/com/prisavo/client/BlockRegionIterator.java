/*
 * Walks the positions from a BlockLineIterator and returns the section that the SectionGrid holds
 * for each one.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class BlockRegionIterator implements Iterator {
    private BlockLineIterator positions;
    private SectionGrid chunkSource;
    private MutablePos reusablePos;

    @Override
    public void remove() {
        // Removal is unsupported and always throws.
        throw new RuntimeException("Not implemented");
    }

    public BlockRegionIterator(SectionGrid chunkSource, BlockPos center, BlockPos extents, int min, int max) {
        this.reusablePos = new MutablePos(0, 0, 0);
        this.chunkSource = chunkSource;
        this.positions = new BlockLineIterator(center, extents, min, max);
    }

    @Override
    public boolean hasNext() {
        return positions.hasNext();
    }

    @Override
    public RegionNode next() {
        BlockPos pos = positions.next();
        // Shifting by 4 multiplies by 16, e.g. (2, -1, 3) becomes (32, -16, 48). The same
        // MutablePos is reused on every call.
        reusablePos.setXyz(pos.getX() << 4, pos.getY() << 4, pos.getZ() << 4);
        return chunkSource.getSectionAt(reusablePos);
    }
}
