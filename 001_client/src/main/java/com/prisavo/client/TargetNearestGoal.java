/*
 * Target goal that sends a tame, non-sitting animal after the mob its owner last hurt, once per
 * hurt event.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class TargetNearestGoal
extends TargetGoal {
    private final TamableAnimal owner;
    private LivingEntity target;
    /**
     * Holds the owner's last-hurt timestamp from the last start; it begins at 0.
     */
    private int lastTargetId;

    public TargetNearestGoal(TamableAnimal tameableEntity) {
        super(tameableEntity, false);
        this.owner = tameableEntity;
        this.setFlags(EnumSet.of(GoalFlag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (this.owner.isTame() && !this.owner.isSitting3()) {
            LivingEntity livingEntity = this.owner.getOwner();
            if (livingEntity == null) {
                return false;
            }
            this.target = livingEntity.getLastHurtMob();
            // A timestamp equal to the stored one means this hurt event was already acted on, so
            // the goal stays idle until the owner hurts something again.
            if (livingEntity.getLastHurtMobTimestamp() != this.lastTargetId && this.isValidTarget(this.target, TargetPredicate.HOSTILE) && this.owner.canAttackTarget(this.target, livingEntity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {
        this.mob.setTarget(this.target);
        LivingEntity livingEntity = this.owner.getOwner();
        if (livingEntity != null) {
            this.lastTargetId = livingEntity.getLastHurtMobTimestamp();
        }
        super.start();
    }
}
