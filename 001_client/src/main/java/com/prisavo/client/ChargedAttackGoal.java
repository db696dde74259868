/*
 * Runs a mob's crossbow through a draw, hold and fire cycle as a brain goal. The overrides cast
 * the entity to EquippedMob and forward: shouldTick and canContinue gate the run, tickRunning
 * advances it and onStop cleans up. Each running tick records the attack target, then steps the
 * state machine held in chargeState and chargeTicks. That state is kept on the instance and is not
 * reset on stop.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ChargedAttackGoal extends CooldownGoal {
    private static final int CHARGE_COOLDOWN = 1200;
    private ChargeState2 chargeState = ChargeState2.UNCHARGED;
    private int chargeTicks;

    public ChargedAttackGoal() {
        super(ImmutableMap.of(MemoryKey.ATTACK_TARGET, PresenceState.REGISTERED, MemoryKey.NEAREST_ATTACKABLE, PresenceState.VALUE_PRESENT), CHARGE_COOLDOWN);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return canCharge(level, (EquippedMob)entity);
    }

    public boolean canCharge(ServerLevel level, EquippedMob piglin2) {
        LivingEntity livingEntity = ChargedAttackGoal.findMob(piglin2);
        return piglin2.isHolding(ItemRegistry.CROSSBOW) && CombatHelper.isInTeam(piglin2, livingEntity) && CombatHelper.canHitTarget(piglin2, livingEntity, 0);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return canContinueCharge(level, (EquippedMob)entity, gameTime);
    }

    private static LivingEntity findMob(LivingEntity entity) {
        // get() is called with no presence check, so NEAREST_ATTACKABLE must already hold a value.
        return (LivingEntity) entity.getBrain().getMemoryInternal(MemoryKey.NEAREST_ATTACKABLE).get();
    }

    public boolean canContinueCharge(ServerLevel level, EquippedMob piglin2, long gameTime) {
        // hasMemoryValue is tested first so that findMob, reached through canCharge, runs only
        // when a target is stored.
        return piglin2.getBrain().hasMemoryValue(MemoryKey.NEAREST_ATTACKABLE) && this.canCharge(level, piglin2);
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long gameTime) {
        this.stopCharge(level, (EquippedMob)entity, gameTime);
    }

    public void stopCharge(ServerLevel level, EquippedMob piglin2, long gameTime) {
        // Stops any draw in progress and clears both the charging and charged flags, so the
        // crossbow is not left half loaded.
        if (piglin2.isUsingItem()) {
            piglin2.stopUsingItem();
        }
        if (piglin2.isHolding(ItemRegistry.CROSSBOW)) {
            ((CrossbowAttackMob)piglin2).setCharging(false);
            CrossbowItem2.setCharged(piglin2.getUseItem(), false);
        }
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long gameTime) {
        this.performCharge(level, (EquippedMob)entity, gameTime);
    }

    public void performCharge(ServerLevel level, EquippedMob piglin2, long gameTime) {
        LivingEntity livingEntity = ChargedAttackGoal.findMob(piglin2);
        this.setChargeTarget(piglin2, livingEntity);
        this.updateCharge(piglin2, livingEntity);
    }

    private void updateCharge(EquippedMob piglin2, LivingEntity livingEntity) {
        if (this.chargeState == ChargeState2.UNCHARGED) {
            piglin2.startUsingItem(TargetingHelper.getHandFor(piglin2, ItemRegistry.CROSSBOW));
            this.chargeState = ChargeState2.CHARGING;
            ((CrossbowAttackMob)piglin2).setCharging(true);
            return;
        }
        if (this.chargeState == ChargeState2.CHARGING) {
            // A draw that ended early drops back to UNCHARGED, yet the duration check below still
            // runs in this same tick.
            if (!piglin2.isUsingItem()) {
                this.chargeState = ChargeState2.UNCHARGED;
            }
            if (piglin2.getTicksUsingItem() >= CrossbowItem2.getChargeDuration(piglin2.getUseItem())) {
                piglin2.releaseUsingItem();
                this.chargeState = ChargeState2.CHARGED;
                // nextInt(20) gives 0 to 19, so the loaded crossbow is held for 20 to 39 ticks.
                this.chargeTicks = 20 + piglin2.getRandom().nextInt(20);
                ((CrossbowAttackMob)piglin2).setCharging(false);
            }
            return;
        }
        if (this.chargeState == ChargeState2.CHARGED) {
            --this.chargeTicks;
            // Counts down once per tick; a starting value of 20 reaches READY_TO_ATTACK on the
            // twentieth tick.
            if (this.chargeTicks == 0) {
                this.chargeState = ChargeState2.READY_TO_ATTACK;
            }
            return;
        }
        if (this.chargeState == ChargeState2.READY_TO_ATTACK) {
            ((RangedAttackMob) piglin2).onTick(livingEntity, 1.0f);
            ItemStack itemStack = piglin2.getItemInHand(TargetingHelper.getHandFor(piglin2, ItemRegistry.CROSSBOW));
            CrossbowItem2.setCharged(itemStack, false);
            this.chargeState = ChargeState2.UNCHARGED;
        }
    }

    private void setChargeTarget(EquippedMob piglin2, LivingEntity livingEntity) {
        // Written on every running tick, so ATTACK_TARGET follows the current nearest attackable
        // entity.
        piglin2.getBrain().setMemoryNullable(MemoryKey.ATTACK_TARGET, new EntityTracker3(livingEntity, true));
    }
}
