package com.prisavo.client;

import java.util.EnumSet;

/**
 * The ranged attack of a mob that fires at its target (a RangedAttackMob: the potion witches, the
 * wither): it closes in while the target is out of range or out of sight, stands while it has it
 * in range and in sight, and fires every attackInterval ticks with a power that grows with the
 * distance, from 0.1 close by to 1 at the edge of the range. (RangedAttackGoal is another goal,
 * the wolf's watching one.)
 */
public class RangedAttackGoal3 extends Goal {
    /** Ticks the target must stay in sight before the mob stops closing in; plain value. */
    private static final int SIGHT_TICKS = 20;
    private final EquippedMob mob;
    private final RangedAttackMob shooter;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private final float attackRadiusSqr;
    private LivingEntity target;
    private int attackTime = -1;
    private int seeTime;

    /**
     * The mob must be an EquippedMob as well (it moves and looks); any other throws
     * IllegalArgumentException.
     */
    public RangedAttackGoal3(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        if (!(mob instanceof EquippedMob)) {
            throw new IllegalArgumentException("A ranged attack needs a mob");
        }
        this.mob = (EquippedMob) mob;
        this.shooter = mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getAttackingTarget();
        if (target != null && target.isAlive()) {
            this.target = target;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void stop() {
        this.target = null;
        this.mob.getRootNavigation().stop();
        this.seeTime = 0;
        this.attackTime = -1;
    }

    @Override
    public void tick() {
        if (this.target == null) {
            return;
        }
        double distanceSqr = this.mob.distanceToSqr(this.target.getX(), this.target.getY(), this.target.getZ());
        boolean canSee = this.mob.getSensing().hasLineOfSight(this.target);
        this.seeTime = canSee ? this.seeTime + 1 : 0;
        if (distanceSqr <= (double) this.attackRadiusSqr && this.seeTime >= SIGHT_TICKS) {
            this.mob.getRootNavigation().stop();
        } else {
            this.mob.getRootNavigation().moveTo(this.target, this.speedModifier);
        }
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
        if (--this.attackTime == 0) {
            if (!canSee) {
                return;
            }
            float distance = (float) Math.sqrt(distanceSqr) / this.attackRadius;
            float power = MathUtils.clampFloat(distance, 0.1F, 1.0F);
            this.shooter.performRangedAttack(this.target, power);
            this.attackTime = this.attackInterval;
        } else if (this.attackTime < 0) {
            this.attackTime = this.attackInterval;
        }
    }
}
