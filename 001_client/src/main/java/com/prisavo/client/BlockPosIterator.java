/*
 * Walks a slanted box of positions. For each x from start.x up to but not including end.x it
 * covers a y/z plane, then shifts that plane's y and z bounds by yDelta and zDelta before moving
 * to the next x. The y and z ranges stop at end minus 0.5, so integer starts reach end-1 but never
 * end. Each next() writes into one reused MutablePos and returns it, so a caller that keeps a
 * position must copy it before calling next() again.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BlockPosIterator implements Iterator<BlockPos> {
    private int startX;
    private int endX;
    private double minY;
    private double maxY;
    private double minZ;
    private double maxZ;
    private double yStep;
    private double zStep;
    private int xIndex;
    private double yIndex;
    private double zIndex;
    private MutablePos current = new MutablePos(0, 0, 0);
    private boolean hasMore = false;
    
    public static void main(final String[] args) throws Exception {
        final BlockPos start = new BlockPos(-2, 10, 20);
        final BlockPos end = new BlockPos(2, 12, 22);
        final double yDelta = -0.5;
        final double zDelta = 0.5;
        BlockPosIterator it = new BlockPosIterator(start, end, yDelta, zDelta);
        System.out.println("Start: " + start + ", end: " + end + ", yDelta: " + yDelta + ", zDelta: " + zDelta);
        while (it.hasNext()) {
            final BlockPos pos = it.next();
            System.out.println("" + pos);
        }
    }
    
    @Override
    public BlockPos next() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        }
        this.current.setPos(this.xIndex, this.yIndex, this.zIndex);
        this.advance();
        // hasMore is worked out after advance has moved the indices, and it turns false once
        // xIndex reaches endX.
        this.hasMore = (this.xIndex < this.endX && this.yIndex < this.maxY && this.zIndex < this.maxZ);
        return this.current;
    }
    
    // Steps z first, then y; after each y/z plane the y and z ranges shift by their deltas and x moves on.
    private void advance() {
        this.zIndex += 1.0;
        if (!(this.zIndex < this.maxZ)) {
            this.zIndex = this.minZ;
            this.yIndex += 1.0;
            if (!(this.yIndex < this.maxY)) {
                this.yIndex = this.minY;
                this.minY += this.yStep;
                this.maxY += this.yStep;
                this.yIndex = this.minY;
                this.minZ += this.zStep;
                this.maxZ += this.zStep;
                this.zIndex = this.minZ;
                ++this.xIndex;
                if (this.xIndex >= this.endX) {}
            }
        }
    }
    
    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
    
    @Override
    public void remove() {
        // Removal is not supported, and every call throws.
        throw new RuntimeException("Not implemented");
    }
    
    public BlockPosIterator(final BlockPos start, final BlockPos end, final double yDelta, final double zDelta) {
        this.yStep = yDelta;
        this.zStep = zDelta;
        this.startX = start.getX();
        this.endX = end.getX();
        this.minY = start.getY();
        // Example from main: a start y of 10 and an end y of 12 give maxY 11.5, so y takes 10 and
        // 11. With yDelta -0.5 the next x plane has y at 9.5 and 10.5, and with zDelta 0.5 z moves
        // from 20, 21 to 20.5, 21.5.
        this.maxY = end.getY() - 0.5;
        this.minZ = start.getZ();
        this.maxZ = end.getZ() - 0.5;
        this.xIndex = this.startX;
        this.yIndex = this.minY;
        this.zIndex = this.minZ;
        // If any axis starts at or past its end, hasMore is false and the iterator yields nothing.
        this.hasMore = (this.xIndex < this.endX && this.yIndex < this.maxY && this.zIndex < this.maxZ);
    }
}
