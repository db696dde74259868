/*
 * Melee goal for a ChargeableMob that adds a charging phase before each hit; every hit, move out
 * of range or stop of the goal clears the charging flag.
 */
package com.prisavo.client;

public final class AttackGoal extends MeleeAttackGoal {

    public final ChargeableMob ownerMob;

    @Override
    public double getAttackReachSqr(LivingEntity pAttackTarget) {
        // Returns 4 plus the target's width without squaring it; for a width of 0.6 a hit lands at
        // a squared distance up to 4.6 and charging happens up to 9.2.
        return (double) (4.0F + pAttackTarget.getBbWidth());
    }

    public AttackGoal(ChargeableMob mob) {
        super(mob, 1.25D, true);
        this.ownerMob = mob;
    }

    @Override
    public void stop() {
        this.ownerMob.setCharging(false);
        super.stop();
    }

    @Override
    public void checkAndPerformAttack(LivingEntity pEnemy, double pDistToEnemySqr) {
        double d0 = this.getAttackReachSqr(pEnemy);
        if (pDistToEnemySqr <= d0 && this.isTimeToAttack()) {
            this.resetAttackCooldown();
            this.mob.doHurtTarget(pEnemy);
            this.ownerMob.setCharging(false);
        } else if (pDistToEnemySqr <= d0 * 2.0D) {
            if (this.isTimeToAttack()) {
                this.ownerMob.setCharging(false);
                this.resetAttackCooldown();
            }

            if (this.getAttackCooldown() <= 10) {
                this.ownerMob.setCharging(true);
                this.ownerMob.playChargeSound();
            }
        } else {
            this.resetAttackCooldown();
            this.ownerMob.setCharging(false);
        }

    }
}
