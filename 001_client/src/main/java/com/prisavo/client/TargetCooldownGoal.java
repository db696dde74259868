package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * A nearest-target goal that rests for a cooldown each time it takes a target, and takes no other
 * until the cooldown is down to zero. Its holder ticks the cooldown (PotionDrinker does so while it
 * can drink, and lets its player goal run only once the cooldown is over).
 */
public final class TargetCooldownGoal extends NearestAttackableTargetGoal {
    // The code gives no length; the goal rests 200 ticks (10 seconds) after each target.
    private static final int COOLDOWN_TICKS = 200;
    private int cooldown;

    /**
     * Searches at NearestAttackableTargetGoal's default interval of 10 and needs no path to the target.
     */
    public TargetCooldownGoal(EquippedMob mob, Class targetClass, boolean mustSee, @Nullable Predicate targetPredicate) {
        super(mob, targetClass, 10, mustSee, false, targetPredicate);
    }

    public int getCooldown() {
        return this.cooldown;
    }

    public void tickCooldown() {
        if (this.cooldown > 0) {
            --this.cooldown;
        }
    }

    @Override
    public boolean canUse2() {
        return this.cooldown <= 0 && super.canUse2();
    }

    @Override
    public void reset() {
        this.cooldown = COOLDOWN_TICKS;
        super.reset();
    }
}
