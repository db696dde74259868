package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ChanceTrigger extends CooldownGoal {
    private final float threshold;

    @Override
    public boolean canContinue(Level2 level, LivingEntity mob) {
        return isEligible(level, (EquippedMob) mob);
    }

    public ChanceTrigger(float threshold) {
        super(ImmutableMap.of());
        this.threshold = threshold;
    }

    public boolean isEligible(Level2 level, EquippedMob mob) {
        return (mob.isInWater() && mob.getFluidHeight(FluidTags.water) > mob.getSwimThreshold()) || mob.isInvulnerable();
    }

    @Override
    public void tickRunning(Level2 level, LivingEntity mob, long gameTime){
        applyChance(level, (EquippedMob) mob, gameTime);
    }

    public void applyChance(Level2 level, EquippedMob mob, long gameTime) {
        if(mob.getRandom().nextFloat() < threshold){
            mob.getJumpControl().jump();
        }
    }

    @Override
    public boolean shouldTick(Level2 level, LivingEntity mob, long gameTime) {
        return isEligibleAt(level, (EquippedMob) mob, gameTime);
    }

    public boolean isEligibleAt(Level2 level, EquippedMob mob, long gameTime) {
        return isEligible(level, mob);
    }
}
