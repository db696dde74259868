/*
 * Behaviour rule that, when the mob is not within range of its remembered throw target, sets a
 * walk target on a random cell next to that target, using strength and range.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Random;

public final class RandomNudgeRule extends CooldownGoal {
    
    private final int range;
    private final float strength;

    private static BlockPos nudgeTarget(EquippedMob mob, BlockPos pos) {
        Random rng = mob.level.random;
        return pos.offsetBy(randomOffset(rng), 0, randomOffset(rng));
    }

    /**
     * Returns -1, 0 or 1 uniformly, so the nudged target falls in the 3 by 3 square of columns
     * around the throw target, at the same height.
     */
    private static int randomOffset(Random rng) {
        return rng.nextInt(3) - 1;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long timestamp) {
        this.applyRule(level, (EquippedMob) entity, timestamp);
    }

    public RandomNudgeRule(int range, float strength) {
        super(ImmutableMap.of(MemoryKey.THROW_TARGET, PresenceState.VALUE_PRESENT, MemoryKey.THROW_COOLDOWN,
                PresenceState.VALUE_ABSENT, MemoryKey.THROW_PATH,
                PresenceState.VALUE_ABSENT, MemoryKey.THROW_REGISTERED,
                PresenceState.REGISTERED));
        this.range = range;
        this.strength = strength;
    }

    public void applyRule(ServerLevel level, EquippedMob mob, long timestamp) {
        BlockPos pos;
        if (!(pos = getThrowTarget(mob)).closerThan(mob.getBlockPos(), this.range)) {
            CombatHelper.setWalkTarget(mob, nudgeTarget(mob, pos), this.strength, this.range);
        }
    }
    
    /**
     * Calls get on the memory Optional directly, so it throws if the memory is absent; the
     * constructor lists THROW_TARGET as required present.
     */
    private static BlockPos getThrowTarget(final EquippedMob mob) {
        return (BlockPos) mob.getBrain().getMemoryInternal(MemoryKey.THROW_TARGET).get();
    }
}
