package com.prisavo.client;

import java.util.EnumSet;

/**
 * Now and then, while nothing else holds its look, the mob turns its head to a random direction
 * at eye height and keeps looking there for a short while.
 */
public final class RandomLookAroundGoal extends Goal {
    /**
     * Chance per check to start looking around (a plain value: the code gives none).
     */
    private static final float START_CHANCE = 0.02F;
    /**
     * Shortest look in ticks, and the extra random ticks on top (plain values).
     */
    private static final int MIN_TICKS = 20;
    private static final int EXTRA_TICKS = 20;
    private final EquippedMob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public RandomLookAroundGoal(EquippedMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        return this.mob.getRandom().nextFloat() < START_CHANCE;
    }

    @Override
    public boolean canContinueToUse() {
        return this.lookTime >= 0;
    }

    @Override
    public void reset() {
        double angle = Math.PI * 2.0D * this.mob.getRandom().nextDouble();
        this.relX = Math.cos(angle);
        this.relZ = Math.sin(angle);
        this.lookTime = MIN_TICKS + this.mob.getRandom().nextInt(EXTRA_TICKS);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        --this.lookTime;
        this.mob.getLookControl().setLookAt(this.mob.getX() + this.relX, this.mob.getEyeY(), this.mob.getZ() + this.relZ);
    }
}
