/*
 * Each time its timer fires, refreshes three brain memories: all non-invisible entities within 16
 * blocks sorted nearest first, the nearest of those that passes canSeeNear, and the nearest that
 * also passes canSeeFar.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public final class NearestTargetSensor extends TimedSearcher {

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.NEAREST_PLAYER, MemoryKey.NEAREST_VISIBLE_PLAYER);
    }

    @Override
    public void onTimerFired(ServerLevel world, LivingEntity entity) {
        List list = (List) world.getEntities().stream().filter(EntityPredicates.NOT_INVISIBLE).filter((candidate) -> {
           return entity.isWithinDistance(candidate, 16.0D);
        }).sorted(Comparator.comparingDouble(entity::distanceTo)).collect(Collectors.toList());
        Brain Sensor = entity.getBrain();
        Sensor.setMemoryNullable(MemoryKey.NEAREST_LIVING_ENTITIES, list);
        List list1 = (List) list.stream().filter((candidate) -> {
           return canSeeNear(entity, candidate);
        }).collect(Collectors.toList());
        // The list is sorted by distance, so index 0 is the closest; an empty list stores null.
        Sensor.setMemoryNullable(MemoryKey.NEAREST_PLAYER, list1.isEmpty() ? null : (Player) list1.get(0));
        Optional optional = list1.stream().filter((candidate) -> {
           return canSeeFar(entity, candidate);
        }).findFirst();
        // Stored as an Optional, which is empty when no candidate passes canSeeFar.
        Sensor.setMemoryInternal(MemoryKey.NEAREST_VISIBLE_PLAYER, optional);
    }
}
