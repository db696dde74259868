/*
 * A cooldown goal that, while the mob is in water deeper than its swim threshold or is in lava,
 * makes it jump on each running tick with probability threshold. shouldTick and canContinue both
 * come down to the same isEligible check, and tickRunning hands off to applyChance.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ChanceTrigger extends CooldownGoal {
    private final float threshold;

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity mob) {
        return isEligible(level, (EquippedMob) mob);
    }

    public ChanceTrigger(float threshold) {
        super(ImmutableMap.of());
        this.threshold = threshold;
    }

    public boolean isEligible(ServerLevel level, EquippedMob mob) {
        return (mob.isInWater() && mob.getFluidHeight(FluidTags.water) > mob.getSwimThreshold()) || mob.isInLava();
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity mob, long gameTime){
        applyChance(level, (EquippedMob) mob, gameTime);
    }

    public void applyChance(ServerLevel level, EquippedMob mob, long gameTime) {
        // nextFloat returns a value in [0, 1), so a threshold of 0.8 jumps on about 80% of ticks,
        // 0 or less never jumps, and 1 or more jumps on every tick.
        if(mob.getRandom().nextFloat() < threshold){
            mob.getJumpControl().jump();
        }
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity mob, long gameTime) {
        return isEligibleAt(level, (EquippedMob) mob, gameTime);
    }

    public boolean isEligibleAt(ServerLevel level, EquippedMob mob, long gameTime) {
        return isEligible(level, mob);
    }
}
