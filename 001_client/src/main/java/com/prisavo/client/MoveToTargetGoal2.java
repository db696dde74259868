package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

/**
 * Now and then walks a mob to a random spot near it: about once every interval ticks it picks a
 * spot around itself and walks there at its normal speed; the goal runs until the path is done.
 */
public class MoveToTargetGoal2 extends Goal {
    // Plain search sizes: up to 10 blocks around and 7 up or down; walked at the mob's own speed.
    private static final int HORIZONTAL_RANGE = 10;
    private static final int VERTICAL_RANGE = 7;
    private static final double SPEED = 1.0D;
    protected final RangedMob mob;
    private final int interval;
    private BlockPos target;

    public MoveToTargetGoal2(RangedMob mob, int interval) {
        this.mob = mob;
        this.interval = interval;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        Random random = this.mob.getRandom();
        if (random.nextInt(Math.max(1, this.interval)) != 0) {
            return false;
        }
        this.target = this.mob.blockPosition().offset(RandomPos.randomOffset(random, HORIZONTAL_RANGE, VERTICAL_RANGE));
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.target.getX() + 0.5D, this.target.getY(), this.target.getZ() + 0.5D, SPEED);
    }
}
