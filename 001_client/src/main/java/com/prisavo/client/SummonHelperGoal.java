/*
 * An AI goal for a player-made golem that offers a flower to a nearby villager. canUse picks the
 * target, start sets a 400-tick timer, tick counts it down while facing the villager, and stop
 * clears the flag and the target.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class SummonHelperGoal extends Goal {
    private static final TargetPredicate TARGET_PREDICATE = TargetPredicate.createAny().withMaxDistance(6d);
    private final PlayerCreatedGolem golem;
    public static final int DURATION_TICKS = 400;
    private int ticksLeft;
    private VillagerEntity target;

    public SummonHelperGoal(PlayerCreatedGolem entityIn) {
        this.golem = entityIn;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.golem.level.isDaytime()) {
            return false;
        }
        // Each check passes with a 1 in 8000 chance, and only in daytime.
        if (this.golem.getRandom().nextInt(8000) != 0) {
            return false;
        }

        // Searches a box grown by 6 horizontally and 2 vertically, and the predicate also caps the
        // distance at 6 blocks.
        this.target = (VillagerEntity) this.golem.level.getNearestEntity(VillagerEntity.class, TARGET_PREDICATE, this.golem, this.golem.getX(), this.golem.getY(), this.golem.getZ(), this.golem.getBoundingBox().inflate(6.0D, 2.0D, 6.0D));
        return this.target != null;
    }

    @Override
    public void start() {
        this.ticksLeft = DURATION_TICKS;
        this.golem.setOfferingFlower(true);
    }

    @Override
    public void stop() {
        this.golem.setOfferingFlower(false);
        this.target = null;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends after DURATION_TICKS calls to tick, because each call lowers ticksLeft by
        // one.
        return this.ticksLeft > 0;
    }

    @Override
    public void tick() {
        this.golem.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        --this.ticksLeft;
    }
}
