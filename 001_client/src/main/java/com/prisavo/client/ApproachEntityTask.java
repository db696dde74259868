package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

/**
 * Picks the nearest visible living entity of one type within a range, remembers it under the
 * given memory, and walks up to it while looking at it until within the given distance.
 */
public final class ApproachEntityTask extends CooldownGoal {
    private final EntityType type;
    private final int rangeSqr;
    private final MemoryKey memory;
    private final float speed;
    private final int closeEnough;

    private ApproachEntityTask(EntityType type, int range, MemoryKey memory, float speed, int closeEnough) {
        super(ImmutableMap.of(MemoryKey.LOOK_TARGET, PresenceState.REGISTERED, MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT, memory, PresenceState.VALUE_ABSENT, MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES, PresenceState.VALUE_PRESENT));
        this.type = type;
        this.rangeSqr = range * range;
        this.memory = memory;
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    public static ApproachEntityTask create(EntityType type, int range, MemoryKey memory, float speed, int closeEnough) {
        return new ApproachEntityTask(type, range, memory, speed, closeEnough);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.findTarget(entity).isPresent();
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        this.findTarget(entity).ifPresent(target -> {
            entity.getBrain().setMemory(this.memory, Optional.of(target));
            CombatHelper.setTimedTarget(entity, target, this.speed, this.closeEnough);
        });
    }

    private Optional<LivingEntity> findTarget(LivingEntity entity) {
        Optional visible = entity.getBrain().getMemoryInternal(MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES);
        LivingEntity nearest = null;
        double nearestSqr = this.rangeSqr;
        for (Object candidate : visible.isPresent() ? (List) visible.get() : List.of()) {
            LivingEntity other = (LivingEntity) candidate;
            double distanceSqr = other.distanceToSqr(entity);
            if (other.getType() == this.type && distanceSqr <= nearestSqr) {
                nearest = other;
                nearestSqr = distanceSqr;
            }
        }
        return Optional.ofNullable(nearest);
    }
}
