package com.prisavo.client;

import java.util.EnumSet;

/**
 * Target goal of a tamed animal: it turns on whatever last hurt its owner, each new hit once, unless
 * it sits or may not attack that mob. TargetNearestGoal is its pair for the mob the owner last hurt.
 */
public final class TargetChaseGoal
extends TargetGoal {
    private final TamableAnimal owner;
    private LivingEntity attacker;
    private int lastHurtByTimestamp;

    public TargetChaseGoal(TamableAnimal tameableEntity) {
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
            this.attacker = livingEntity.getLastHurtByMob();
            return livingEntity.getLastHurtByMobTimestamp() != this.lastHurtByTimestamp && this.isValidTarget(this.attacker, TargetPredicate.HOSTILE) && this.owner.canAttackTarget(this.attacker, livingEntity);
        }
        return false;
    }

    @Override
    public void start() {
        this.mob.setTarget(this.attacker);
        LivingEntity livingEntity = this.owner.getOwner();
        if (livingEntity != null) {
            this.lastHurtByTimestamp = livingEntity.getLastHurtByMobTimestamp();
        }
        super.start();
    }
}
