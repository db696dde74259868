package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * The last resort of a behaviour list: with a hostile mob nearby (NEAREST_HOSTILE memory) the mob
 * walks a stretch straight away from it.
 */
public final class FleeBehavior extends CooldownGoal {
    /** Plain values (the code gives none): how far the mob runs, and how fast. */
    private static final double FLEE_DISTANCE = 8.0D;
    private static final float SPEED = 0.6F;

    public FleeBehavior() {
        super(ImmutableMap.of(MemoryKey.NEAREST_HOSTILE, PresenceState.VALUE_PRESENT));
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        Optional<LivingEntity> hostile = entity.getBrain().getMemoryInternal(MemoryKey.NEAREST_HOSTILE);
        hostile.ifPresent(threat -> {
            Vector3 away = entity.position().subtract(threat.position()).normalize().scale(FLEE_DISTANCE);
            entity.getBrain().setMemoryInternal(MemoryKey.WALK_TARGET, Optional.of(new SpawnEntry(entity.position().add(away), SPEED, 0)));
        });
    }
}
