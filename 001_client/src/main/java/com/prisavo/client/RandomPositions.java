package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Random position searches for a mob under the name the block-seeking goals use; they are the
 * searches of PathSearchUtil (and RandomPos).
 */
public final class RandomPositions {
    private RandomPositions() {
    }

    /**
     * A land position for the mob toward target, within the angle either side of the direction to
     * it; null when none passes.
     */
    @Nullable
    public static Vector3 findTowards(RangedMob mob, int horizontalRange, int verticalRange, Vector3 target, double angle) {
        return PathSearchUtil.findPathToTarget(mob, horizontalRange, verticalRange, target, angle);
    }
}
