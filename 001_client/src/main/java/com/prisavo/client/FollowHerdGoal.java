package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

/**
 * Walks the mob toward its herd: the nearest living entity of its own type in its
 * NEAREST_LIVING_ENTITIES memory that is within range but not already close by.
 */
public final class FollowHerdGoal extends CooldownGoal {
    /** Plain value (the code gives none): within this many blocks the mob counts as with the herd. */
    private static final int CLOSE_ENOUGH = 2;
    private final int range;
    private final float speed;

    public FollowHerdGoal(int range, float speed) {
        super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT, MemoryKey.NEAREST_LIVING_ENTITIES, PresenceState.VALUE_PRESENT));
        this.range = range;
        this.speed = speed;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        Optional<List<LivingEntity>> nearby = entity.getBrain().getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES);
        double far = (double) this.range * this.range;
        double near = (double) CLOSE_ENOUGH * CLOSE_ENOUGH;
        nearby.flatMap(list -> list.stream()
                .filter(other -> other != entity && other.isAlive() && other.getType() == entity.getType())
                .filter(other -> {
                    double distance = other.distanceToSqr(entity);
                    return distance <= far && distance > near;
                })
                .findFirst())
            .ifPresent(target -> entity.getBrain().setMemoryInternal(MemoryKey.WALK_TARGET, Optional.of(new SpawnEntry(target, this.speed, CLOSE_ENOUGH))));
    }
}
