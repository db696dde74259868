/*
 * Holds, in final fields, a BlockPos with an index and an active flag; the constructor takes the
 * position first, then the index, then the flag.
 */
package com.prisavo.client;

public final class LevelSlot {
    private final int index;
    private final boolean active;
    private final BlockPos level;

    public LevelSlot(BlockPos levelRef, int serial, boolean active) {
        this.level = levelRef;
        this.index = serial;
        this.active = active;
    }

    public int getIndex() {
        return index;
    }

    public BlockPos getLevel() {
        return level;
    }

    public boolean isActive() {
        return active;
    }
}
