/*
 * Wraps a LevelSlot created from the position with 0 and false, and keeps the seed as its index.
 */
package com.prisavo.client;

public final class SeededChunkHolder {

    public final LevelSlot level;
    private final int index;

    public int getIndex() {
        return this.index;
    }

    public SeededChunkHolder(BlockPos pos, int seed) {
        this.level = new LevelSlot(pos, 0, false);
        this.index = seed;
    }

}
