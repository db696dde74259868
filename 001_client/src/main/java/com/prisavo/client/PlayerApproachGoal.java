/*
 * A MOVE-flagged goal for a Slime, where isNearTarget holds when movementType's squared distance
 * to the mob is under 4, that is within 2.
 */
package com.prisavo.client;

import java.util.EnumSet;

public abstract class PlayerApproachGoal extends Goal {
    public final Slime mob;

    public boolean isNearTarget() {
        return this.mob.movementType.distanceSquaredTo(this.mob.getX(), this.mob.getY(), this.mob.getZ()) < 4.0;
    }

    public PlayerApproachGoal(Slime mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }
}
