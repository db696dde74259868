/*
 * Runs a spell as a timed goal on its owner. canUse holds while the owner has a living target, is
 * not already casting and has reached endTick. start arms the countdown from getDuration, sets the
 * owner's spellTicks from getPhase, schedules endTick, plays the optional effect sound and sets
 * the spell school. Each tick counts down; at zero it calls onExpire and plays the sound from
 * createSpell, and canContinueToUse then turns false.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class TimedAbility extends Goal {
    public int remainingTicks;
    public int endTick;
    public final SpellCastingEntity owner;

    /**
     * The goal's canUse; the spells narrow it by overriding isReady, calling it first.
     */
    @Override
    public boolean canUse() {
        return this.isReady();
    }

    public boolean isReady() {
        LivingEntity livingEntity = owner.getTarget();
        return livingEntity != null && livingEntity.isAlive() && !owner.isSpellcasting() && owner.tickCount >= endTick;
    }

    public int getDuration() {
        return 20;
    }

    @Override
    public void start() {
        remainingTicks = getDuration();
        owner.spellTicks = getPhase();
        // Cooldown runs from the start, not from expiry: started at tick 100 with cooldown 60, the
        // ability is ready again at tick 160.
        endTick = owner.tickCount + getCooldown();
        ConfigHolder effect = getEffect();
        if (effect != null)
            owner.playSound(effect, 1.0f, 1.0f);
        owner.setSpellSchool(getAction());
    }

    public abstract void onExpire();

    public TimedAbility(SpellCastingEntity owner) {
        this.owner = owner;
    }

    public abstract int getCooldown();

    @Override
    public void tick() {
        remainingTicks--;
        if (remainingTicks == 0) {
            onExpire();
            owner.playSound(owner.createSpell(), 1.0f, 1.0f);
        }
    }

    @Nullable
    public abstract ConfigHolder getEffect();

    public abstract Action getAction();

    /**
     * The goal's canContinueToUse; a spell may override isActive instead.
     */
    @Override
    public boolean canContinueToUse() {
        return this.isActive();
    }

    public boolean isActive() {
        LivingEntity livingEntity = owner.getTarget();
        if (livingEntity != null && livingEntity.isAlive()) {
            // Continues while the warm-up count has ticks remaining.
            return remainingTicks > 0;
        }
        return false;
    }

    public abstract int getPhase();
}
