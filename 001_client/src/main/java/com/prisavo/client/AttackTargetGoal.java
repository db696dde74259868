/*
 * Movement goal that makes a Fox leap at its current target and strike once it is close. canUse
 * requires that the fox can attack, that the target is alive and that its two revenge timestamps
 * are equal; if Fox.canAttackTarget then refuses, the fox walks toward the target instead. start
 * launches the leap by adding a push toward the target to the fox's velocity. tick tilts the fox
 * to match its flight and either attacks within 2 blocks or, on landing on a floor block, drops
 * the target and flees. canContinueToUse ends the goal once the fox has settled, and stop clears
 * the flags and movement inputs.
 */
package com.prisavo.client;

public final class AttackTargetGoal extends MovementGoal {
    /**
     * The fox this goal drives; every method reads and changes state only through it.
     */
    public final Fox mob;

    @Override
    public boolean canUse() {
        if (!this.mob.canAttack()) {
            return false;
        } else {
            LivingEntity target;
            if ((target = this.mob.getTarget()) != null && target.isAlive()) {
                if (target.getRevengeTimestamp() != target.getLastRevengeTimestamp()) {
                    return false;
                } else {
                    boolean attackable;
                    // When the fox may not attack, it still paths toward the target with 0 passed
                    // to moveTo and loses its aggressive and charging flags, so a refused start
                    // does not leave it mid-charge.
                    if (!(attackable = Fox.canAttackTarget(this.mob, target))) {
                        this.mob.getNavigation().moveTo(target, 0);
                        this.mob.setAggressive(false);
                        this.mob.setCharging(false);
                    }

                    return attackable;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public void stop() {
        this.mob.setAggressive(false);
        this.mob.zza = 0.0F;
        this.mob.xxa = 0.0F;
        this.mob.setCharging(false);
        this.mob.setFollowing(false);
    }

    @Override
    public void start() {
        this.mob.setSprinting(true);
        this.mob.setFollowing(true);
        this.mob.setCharging(false);
        LivingEntity target = this.mob.getTarget();
        this.mob.getLookControl().setLookAt(target, 60.0F, 30.0F);
        // Unit vector from the fox to the target, but only x and z feed the push. For a target 3
        // east and 4 north on the same level it is (0.6, 0, 0.8), so (0.48, 0.9, 0.64) is added to
        // the current velocity.
        Vector3 direction = (new Vector3(target.getX() - this.mob.getX(), target.getY() - this.mob.getY(), target.getZ() - this.mob.getZ())).normalize();
        this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(direction.x * 0.8D, 0.9D, direction.z * 0.8D));
        this.mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        LivingEntity target;
        if ((target = this.mob.getTarget()) != null) {
            this.mob.getLookControl().setLookAt(target, 60.0F, 30.0F);
        }

        Vector3 velocity;
        double horizontalLength;
        double angle;
        LivingEntity targetCopy;
        if (!this.mob.isDashing()) {
            // When vertical speed is small (y squared below 0.03, that is |y| under about 0.173)
            // and the fox is tilted, the tilt eases 20% of the way back to 0 each tick. Otherwise
            // the tilt is set from the pitch of the velocity.
            if ((velocity = this.mob.getDeltaMovement()).y * velocity.y < (double)0.03F && this.mob.getSwingAngle() != 0.0F) {
                targetCopy = target;
                this.mob.setSwingAngle(MathUtils.lerpWrappedAngle(this.mob.getSwingAngle(), 0.0F, 0.2F));
            } else {
                // signum(-y) makes a falling fox tilt positive. For example, velocity (0.6, -0.6,
                // 0) gives acos(0.6 / 0.849), which is 45 degrees, so the swing angle becomes 45.
                horizontalLength = velocity.lengthXZ();
                // Pitch of the velocity vector, converted from radians to degrees.
                angle = Math.signum(-velocity.y) * Math.acos(horizontalLength / velocity.length()) * 57.2957763671875D;
                this.mob.setSwingAngle((float)angle);
                targetCopy = target;
            }
        } else {
            targetCopy = target;
        }

        // Attacks only with a non-null target within 2 blocks. Otherwise, when the tilt is
        // positive, Fox.canLeap holds and vertical speed is non-zero, reaching a FLOOR_BLOCK sets
        // the tilt to 60, clears the target and makes the fox flee.
        if (targetCopy == null || !(this.mob.distanceTo(target) <= 2.0F)) {
            if (this.mob.getSwingAngle() > 0.0F && Fox.canLeap(this.mob) && (float)this.mob.getDeltaMovement().y != 0.0F) {
                if (this.mob.level.getBlockState(this.mob.getBlockPos()).is(Blocks.FLOOR_BLOCK)) {
                    this.mob.setSwingAngle(60.0F);
                    this.mob.setTarget((LivingEntity)null);
                    this.mob.setFleeing(true);
                }

            }
        } else {
            this.mob.attackTarget(target);
        }
    }

    public AttackTargetGoal(Fox mob) {
        this.mob = mob;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target;
        if ((target = this.mob.getTarget()) != null && target.isAlive()) {
            double dy = this.mob.getDeltaMovement().y;
            // Keeps going while the target lives and the fox is not dashing, and stops only when
            // all three settle checks hold together: y squared below 0.05 (|y| under about 0.224),
            // a tilt under 15 degrees either way, and Fox.isStalled.
            return (!(dy * dy < (double)0.05F) || !(Math.abs((double)this.mob.getSwingAngle()) < (double)15.0F) || !Fox.isStalled(this.mob)) && !this.mob.isDashing();
        } else {
            return false;
        }
    }

    @Override
    public boolean isInterruptable() {
        return false;
    }
}
