package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * One section's entry in the visibility flood of a frame: the section, the faces it was entered
 * through (faceMask), the directions travelled from the seed to reach it (sideMask) and the number
 * of steps from the seed (power). Masks hold one bit per direction, 1 << ordinal.
 */
public final class FaceState {
    public final RegionNode level;
    public int faceMask;
    public int sideMask;
    public int power;

    public FaceState(RegionNode level, @Nullable Direction3 source, int power) {
        this.level = level;
        this.setState(source, 0, power);
    }

    /** Starts the entry afresh: entered from source only (none for a seed). */
    public void setState(@Nullable Direction3 source, int sideMask, int power) {
        this.faceMask = source == null ? 0 : 1 << source.ordinal();
        this.sideMask = sideMask;
        this.power = power;
    }

    public void addFace(Direction3 direction) {
        this.faceMask |= 1 << direction.ordinal();
    }

    public boolean hasFaceBit(int index) {
        return (this.faceMask & 1 << index) != 0;
    }

    public boolean hasAnyFace() {
        return this.faceMask != 0;
    }
}
