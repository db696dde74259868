/*
 * Moves a RangedMob toward a randomly chosen water block near it during daylight. canUse picks the
 * target and stores it, start hands it to navigation, and the goal keeps running until navigation
 * reports it is done.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

import javax.annotation.Nullable;

public final class MoveToRandomSpotGoal extends Goal {

    private double targetX, targetY, targetZ;

    private final Level level;

    private final RangedMob mob;
    private final double speed;

    public MoveToRandomSpotGoal(final RangedMob mob, final double speed) {
        this.mob = mob;
        this.speed = speed;
        this.level = mob.level;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Nullable
    private Vector3 findRandomPosition() {
        final Random random = this.mob.getRandom();
        final BlockPos blockpos = this.mob.getBlockPos();

        for (int i = 0; i < 10; ++i) {
            // Offsets run from -10 to 9 on X and Z and from -5 to 2 on Y; rolls of 3, 7 and 15
            // give the offset (-7, -5, 5).
            BlockPos blockpos1 = blockpos.offsetBy(random.nextInt(20) - 10, 2 - random.nextInt(8), random.nextInt(20) - 10);
            if (this.level.getState(blockpos1).is(Blocks.WATER)) {
                return Vector3.ofBlockCenterXZ(blockpos1);
            }
        }

        // Null after ten samples with no water, which makes canUse refuse.
        return null;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone();
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    @Override
    public boolean canUse() {
        if (!this.level.isDaylight()) {
            return false;
        } else {
            if (this.mob.isPassenger()) {
                return false;
            } else {
                final Vector3 vec3 = this.findRandomPosition();
                if (vec3 == null) {
                    return false;
                } else {
                    // Kept in fields because start runs later and has no other access to the
                    // chosen spot.
                    this.targetX = vec3.x;
                    this.targetY = vec3.y;
                    this.targetZ = vec3.z;
                    return true;
                }
            }
        }
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
}
