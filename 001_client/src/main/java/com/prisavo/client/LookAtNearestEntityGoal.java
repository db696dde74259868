package com.prisavo.client;

import java.util.EnumSet;
import java.util.function.Predicate;

/**
 * Occasionally picks the nearest target of the given type within range and looks at it.
 */
public class LookAtNearestEntityGoal extends Goal {
    public static final float DEFAULT_CHANCE = 0.02F;

    private final boolean useSelfRange;
    private int cooldown;
    public Entity target;
    public final TargetPredicate targetSelector;

    /**
     * This is the entity that is looking for the target
     */
    public final EquippedMob mob;
    public final float chance;
    public final float range;
    public final Class targetType;

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        // Rolled on every check; at 0.02 it passes about 2% of the time.
        if (this.mob.getRandom().nextFloat() >= this.chance)
            return false;

        if (this.mob.getAttackingTarget() != null)
            this.target = this.mob.getAttackingTarget();

        if (this.targetType == Player.class) {
            this.target = this.mob.level.findNearestPlayer(this.targetSelector, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ());
        } else {
            this.target = this.mob.level.findNearest(
                    this.mob.level.getEntitiesOfClass(this.targetType, this.mob.getBoundingBox().inflate((double)this.range, 3.0D, (double)this.range), (Predicate<Entity>) (entity) -> {
                        return true;
                    }), this.targetSelector, this.mob, this.mob.getX(), this.mob.getY(), this.mob.getZ());
        }

        return this.target != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Assumes target is non-null, which holds only after canUse succeeded.
        if (!this.target.isAlive())
            return false;

        // Squared compare: range 8 gives 64.
        if (this.mob.distanceToSqr(this.target) > (double)(this.range * this.range))
            return false;

        // Stops once the cooldown reaches 0.
        return this.cooldown > 0;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start() {
        // nextInt(40) gives 0..39, so looking lasts 40..79 ticks.
        this.cooldown = 40 + this.mob.getRandom().nextInt(40);
    }

    @Override
    public void tick() {
        // useSelfRange keeps the look at the mob's own height instead of the target's.
        double d0 = this.useSelfRange ? this.mob.getY() : this.target.getY();
        this.mob.getLookControl().setLookAt(this.target.getX(), d0, this.target.getZ());
        --this.cooldown;
    }

    /**
     * Reset the task's internal state.
     */
    @Override
    public void stop() {
        this.target = null;
    }

    public LookAtNearestEntityGoal(EquippedMob mobIn, Class type, float rangeIn) {
        this(mobIn, type, rangeIn, DEFAULT_CHANCE);
    }

    public LookAtNearestEntityGoal(EquippedMob mobIn, Class type, float rangeIn, float chanceIn) {
        this(mobIn, type, rangeIn, chanceIn, false);
    }

    public LookAtNearestEntityGoal(EquippedMob mobIn, Class type, float rangeIn, float chanceIn, boolean useSelfExpGoalY) {
        this.mob = mobIn;
        this.targetType = type;
        this.range = rangeIn;
        this.chance = chanceIn;
        this.useSelfRange = useSelfExpGoalY;
        // Claims only LOOK.
        this.setFlags(EnumSet.of(GoalFlag.LOOK));
        if (type == Player.class) {
            // Player targets are also filtered by EntityPredicates.isNotPassengerOf(mob).
            this.targetSelector = TargetPredicate.createAny().withMaxDistance(rangeIn).withPredicate((Predicate<Entity>) (candidate) -> {
                return EntityPredicates.isNotPassengerOf(mobIn).test(candidate);
            });
        } else {
            this.targetSelector = TargetPredicate.createAny().withMaxDistance(rangeIn);
        }
    }
}
