package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * The in-air part of a leap (BalanceConfig's LONG_JUMP activity, ahead of JumpTargetGoal). It runs
 * while IS_LEAPING is set, which JumpTargetGoal sets when it launches the mob. Once the mob is back
 * on the ground, or the time runs out, the landing sound plays, IS_LEAPING is cleared and the next
 * leap waits LEAP_COOLDOWN ticks sampled from the range.
 */
public final class AlertBehavior extends CooldownGoal {
    /**
     * Longest time a leap may stay in the air before the behaviour gives up on it (a plain value).
     */
    private static final int MAX_AIR_TICKS = 100;
    private final ParticleCounter cooldownRange;
    private final ConfigHolder landingSound;

    public AlertBehavior(ParticleCounter cooldownRange, ConfigHolder landingSound) {
        super(ImmutableMap.of(MemoryKey.IS_LEAPING, PresenceState.VALUE_PRESENT), MAX_AIR_TICKS);
        this.cooldownRange = cooldownRange;
        this.landingSound = landingSound;
    }

    @Override
    public boolean shouldTick(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        return !livingEntityIn.isOnGround();
    }

    @Override
    public void onStop(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        if (livingEntityIn.isOnGround()) {
            worldIn.playSoundFromEntity(null, livingEntityIn, this.landingSound, MobType.NEUTRAL, 2.0F, 1.0F);
        }
        livingEntityIn.getBrain().eraseMemory(MemoryKey.IS_LEAPING);
        livingEntityIn.getBrain().setMemoryNullable(MemoryKey.LEAP_COOLDOWN, this.cooldownRange.sample(worldIn.random));
    }
}
