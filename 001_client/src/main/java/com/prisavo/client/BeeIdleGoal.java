package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * The bee's idle flight: when it has nothing else to do and is not on its way somewhere, it now and
 * then flies to a random free spot near itself.
 */
public final class BeeIdleGoal extends Goal {
    // Plain values: how far a wander target may lie, how many spots are tried, and the chance per tick
    // to start (1 in IDLE_CHANCE).
    private static final int HORIZONTAL_RANGE = 8;
    private static final int VERTICAL_RANGE = 4;
    private static final int TRIES = 10;
    private static final int IDLE_CHANCE = 10;
    private static final double SPEED = 1.0D;

    private final PollinatingBee bee;
    private BlockPos target;

    public BeeIdleGoal(PollinatingBee bee) {
        this.bee = bee;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Nullable
    private BlockPos findFreeSpot() {
        Random random = this.bee.getRandom();
        BlockPos origin = this.bee.getBlockPos();
        for (int i = 0; i < TRIES; ++i) {
            BlockPos candidate = origin.offset(RandomPos.randomOffset(random, HORIZONTAL_RANGE, VERTICAL_RANGE));
            if (this.bee.level.getState(candidate).isAir()) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public boolean canUse() {
        if (!this.bee.getNavigation().isDone() || this.bee.getRandom().nextInt(IDLE_CHANCE) != 0) {
            return false;
        }
        this.target = this.findFreeSpot();
        return this.target != null;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.bee.getNavigation().isDone();
    }

    @Override
    public void start() {
        this.bee.getNavigation().moveTo(this.target.getX() + 0.5D, this.target.getY() + 0.5D, this.target.getZ() + 0.5D, SPEED);
    }
}
