package com.prisavo.client;

import java.util.EnumSet;

import javax.annotation.Nullable;

/**
 * Walks a mob to its attack target and hits it once the target is in reach. The path is searched
 * again every 4 to 10 ticks, more rarely when the target is far or unreachable; after each hit the
 * mob waits 20 ticks. A mob that does not follow unseen targets gives up when its path ends.
 */
public class MeleeAttackGoal extends Goal {
    public final EquippedMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    @Nullable
    private Path3 path;
    private double pathedTargetX;
    private double pathedTargetY;
    private double pathedTargetZ;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(EquippedMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        this.path = this.mob.getRootNavigation().findPathToEntity(target, 0);
        return this.path != null || this.getAttackReachSqr(target) >= this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        if (!this.followingTargetEvenIfNotSeen) {
            return !this.mob.getRootNavigation().isDone();
        }
        if (!this.mob.isWithinHomeRadius(target.getBlockPos())) {
            return false;
        }
        return !(target instanceof Player) || !target.isSpectator() && !((Player)target).isCreative();
    }

    @Override
    public void start() {
        this.mob.getRootNavigation().moveTo(this.path, this.speedModifier);
        this.mob.setAggressive(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        this.mob.setAggressive(false);
        this.mob.getRootNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        double distance = this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
        this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
        boolean moved = target.distanceToSqr(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0D;
        if ((this.followingTargetEvenIfNotSeen || this.mob.getSensing().hasLineOfSight(target)) && this.ticksUntilNextPathRecalculation <= 0 && (moved || this.mob.getRandom().nextFloat() < 0.05F)) {
            this.pathedTargetX = target.getX();
            this.pathedTargetY = target.getY();
            this.pathedTargetZ = target.getZ();
            this.ticksUntilNextPathRecalculation = 4 + this.mob.getRandom().nextInt(7);
            if (distance > 1024.0D) {
                this.ticksUntilNextPathRecalculation += 10;
            } else if (distance > 256.0D) {
                this.ticksUntilNextPathRecalculation += 5;
            }
            if (!this.mob.getRootNavigation().moveTo(target, this.speedModifier)) {
                this.ticksUntilNextPathRecalculation += 15;
            }
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.checkAndPerformAttack(target, distance);
    }

    public void checkAndPerformAttack(LivingEntity target, double distanceSqr) {
        if (distanceSqr <= this.getAttackReachSqr(target) && this.isTimeToAttack()) {
            this.resetAttackCooldown();
            this.mob.swing(HandSlot.MAIN_HAND);
            this.mob.doHurtTarget(target);
        }
    }

    public void resetAttackCooldown() {
        this.ticksUntilNextAttack = 20;
    }

    public boolean isTimeToAttack() {
        return this.ticksUntilNextAttack <= 0;
    }

    public int getAttackCooldown() {
        return this.ticksUntilNextAttack;
    }

    /**
     * The squared reach: twice the mob's width, squared, plus the target's width.
     */
    public double getAttackReachSqr(LivingEntity target) {
        float reach = this.mob.getBbWidth() * 2.0F;
        return (double)(reach * reach + target.getBbWidth());
    }
}
