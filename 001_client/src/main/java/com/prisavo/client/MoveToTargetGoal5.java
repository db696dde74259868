package com.prisavo.client;

import java.util.EnumSet;

/**
 * Swims or walks the mob straight to its attack target at the given speed, re-aiming at the
 * target's current position each tick. It claims only the MOVE flag.
 */
public final class MoveToTargetGoal5 extends Goal {
    private final RangedMob mob;
    private final double speed;

    public MoveToTargetGoal5(RangedMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getAttackingTarget();
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void start() {
        this.moveToTarget();
    }

    @Override
    public void tick() {
        this.moveToTarget();
    }

    private void moveToTarget() {
        Vector3 position = this.mob.getAttackingTarget().position();
        this.mob.getRootNavigation().moveTo(position.x, position.y, position.z, this.speed);
    }
}
