/*
 * A brain behaviour for a ranged mob that chooses a spell target. It runs only while the spell
 * cooldown memory is present, with a cooldown of 100 to 120 ticks. On start it erases
 * SPELL_TARGET, and while running it may store a new one. Every method casts the entity to
 * RangedMob, so any other entity type throws ClassCastException.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class TimedStatusEffect extends CooldownGoal {

    private static final int MIN_COOLDOWN = 5 * 20;
    private static final int MAX_COOLDOWN = 6 * 20;
    private static final int SEARCH_RADIUS = 5;
    private static final int SEARCH_HEIGHT = 4;

    private final float strength;

    public TimedStatusEffect(float strength) {
        super(ImmutableMap.of(MemoryKey.SPELL_COOLDOWN, PresenceState.VALUE_PRESENT), MIN_COOLDOWN, MAX_COOLDOWN);
        this.strength = strength;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity user, long time) {
        clearEffect(level, (RangedMob) user, time);
    }

    @Override
    public boolean shouldTick(ServerLevel worldIn, LivingEntity owner, long gameTime) {
        return checkCondition(worldIn, (RangedMob) owner, gameTime);
    }

    public boolean checkCondition(ServerLevel level, RangedMob owner, long time) {
        // Always true, so the behaviour keeps ticking until the base class stops it.
        return true;
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity owner, long time) {
        applyEffect(level, (RangedMob) owner, time);
    }

    public void clearEffect(ServerLevel level, RangedMob owner, long time) {
        owner.getBrain().eraseMemory(MemoryKey.SPELL_TARGET);
    }

    public void applyEffect(ServerLevel level, RangedMob owner, long time) {
        // A target is searched only once the current path is finished, within 5 blocks
        // horizontally and 4 vertically. If nothing is found, SPELL_TARGET stays erased.
        if (owner.getRootNavigation().isDone()) {
            final Vector3 targetPos = SpellTargeting.findNearestTarget(owner, SEARCH_RADIUS, SEARCH_HEIGHT);
            if (targetPos != null) {
                // The entry stores the target position, this behaviour's strength and 0.
                owner.getBrain().setMemory(MemoryKey.SPELL_TARGET, new SpawnEntry(targetPos, strength, 0));
            }
        }
    }
}
