package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

/**
 * Walks a mob to a random spot near it, out of the open sky: the subclass says when
 * (shouldExecute), updateTarget picks the spot, start sets off at the goal's speed, and the goal
 * runs until the mob's path is done.
 */
public abstract class MoveToRandomPositionGoal extends Goal {
    // Plain search sizes: ten tries, up to 10 blocks around and 3 up or down.
    private static final int TRIES = 10;
    private static final int HORIZONTAL_RANGE = 10;
    private static final int VERTICAL_RANGE = 3;
    protected final RangedMob mob;
    private final double speed;
    private BlockPos target;

    public MoveToRandomPositionGoal(RangedMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    public abstract boolean shouldExecute();

    @Override
    public boolean canUse() {
        return this.shouldExecute();
    }

    /**
     * Picks the first of the random spots around the mob that cannot see the sky; false, with the
     * old spot kept, when none of the tries finds one.
     */
    protected boolean updateTarget() {
        Random random = this.mob.getRandom();
        BlockPos origin = this.mob.blockPosition();
        for (int i = 0; i < TRIES; ++i) {
            BlockPos pos = origin.offset(RandomPos.randomOffset(random, HORIZONTAL_RANGE, VERTICAL_RANGE));
            if (!this.mob.level.canSeeSky(pos)) {
                this.target = pos;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.target.getX() + 0.5D, this.target.getY(), this.target.getZ() + 0.5D, this.speed);
    }
}
