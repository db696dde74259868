/*
 * Movement goal that sends a RangedMob toward a random point near its current attack target.
 * canUse reads the target, rejects it when it is farther than maxDistance, and stores a path
 * point; start hands that point to the root navigation at the given speed. The goal keeps running
 * while navigation is unfinished, the target lives and it stays in range, and stop drops the
 * target.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class MoveToTargetGoal3 extends Goal {

    private final RangedMob mob;
    private LivingEntity target;
    private double targetX;
    private double targetY;
    private double targetZ;
    private final double speed;
    private final float maxDistance;


    @Override
    public boolean canContinueToUse() {
        // Squared distances are compared, so no square root is needed: with maxDistance 10 the
        // target must stay under 100.
        return !this.mob.getRootNavigation().isDone() && target.isAlive() && target.distanceToSqr(mob) < (double)(maxDistance * maxDistance);
    }

    public MoveToTargetGoal3(RangedMob trainer, double speed, float maxDistance) {
        this.mob = trainer;
        this.speed = speed;
        this.maxDistance = maxDistance;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        target = this.mob.getAttackingTarget();
        if (target == null) {
            return false;
        } else if (target.distanceToSqr(this.mob) > (double)(this.maxDistance * this.maxDistance)) {
            return false;
        } else {
            // Asks RandomPos for a point toward the target's eye position with the values 16 and 7
            // and an angle of π/2; a null result means no point was found, so the goal does not
            // start.
            Vector3 vector3d = RandomPos.findPathToTarget(this.mob, 16, 7, target.getEyePosition(), (double)((float)Math.PI / 2F));
            if (vector3d == null) {
                return false;
            } else {
                this.targetX = vector3d.x;
                this.targetY = vector3d.y;
                this.targetZ = vector3d.z;
                return true;
            }
        }
    }

    @Override
    public void start() {
        this.mob.getRootNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public void stop() {
        this.target = null;
    }

}
