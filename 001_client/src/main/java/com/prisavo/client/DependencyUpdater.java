/*
 * Periodic sensor that, each time its timer fires, looks through the mob's NEARBY_ENTITIES memory
 * and records in SAME_TYPE_TARGET the first adult of the mob's own entity type. getTargetClasses
 * names those two memory keys. When NEARBY_ENTITIES holds no value the tick does nothing, and
 * SAME_TYPE_TARGET keeps its old value.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class DependencyUpdater extends TimedSearcher {
    public void onTick(ServerLevel level, AgeableMob mob) {
        mob.getBrain().getMemoryInternal(MemoryKey.NEARBY_ENTITIES).ifPresent((targets) -> this.selectMatch(mob, (List<LivingEntity>) targets));
    }

    @Override
    public void onTimerFired(ServerLevel level, LivingEntity entity) {
        this.onTick(level, (AgeableMob) entity);
    }

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.SAME_TYPE_TARGET, MemoryKey.NEARBY_ENTITIES);
    }

    // Remembers the first nearby non-baby mob of the same type, or clears the memory.
    private void selectMatch(AgeableMob mob, List<LivingEntity> targets) {
        Optional<AgeableMob> candidate = targets.stream()
                .filter((target) -> {
                    // The type filter runs before the cast, so only entities sharing the mob's
                    // entity type are cast to AgeableMob.
                    return target.getEntityType() == mob.getEntityType();
                }).map((target) -> {
                    return (AgeableMob) target;
                }).filter((target) -> {
                    return !target.isBaby();
                }).findFirst();

        mob.getBrain().setMemoryInternal(MemoryKey.SAME_TYPE_TARGET, candidate);
    }
}
