package com.prisavo.client;

import java.util.EnumSet;

/**
 * Now and then (a 2% chance a tick) the mob looks in a random direction for 20 to 39 ticks.
 */
public final class WanderGoal2 extends Goal {
    private final EquippedMob mob;
    private double relX;
    private double relZ;
    private int lookTime;

    public WanderGoal2(EquippedMob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        return this.mob.getRandom().nextFloat() < 0.02F;
    }

    @Override
    public boolean canContinueToUse() {
        return this.lookTime >= 0;
    }

    @Override
    public void start() {
        double angle = (Math.PI * 2D) * this.mob.getRandom().nextDouble();
        this.relX = Math.cos(angle);
        this.relZ = Math.sin(angle);
        this.lookTime = 20 + this.mob.getRandom().nextInt(20);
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
