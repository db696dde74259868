/*
 * Each time the timer fires, gathers valid living targets other than the entity itself from its
 * bounding box inflated by 16 on every axis. It sorts them nearest first and stores both the full
 * list and the visible subset in the entity's brain.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class NearbyLivingSensor extends TimedSearcher {
   public NearbyLivingSensor() {
      super();
   }

   @Override
   public void onTimerFired(ServerLevel level, LivingEntity entity) {
      BoundingBox searchBox = entity.getBoundingBox().inflate(16.0D, 16.0D, 16.0D);
      List<LivingEntity> nearby = level.getEntitiesOfClass(LivingEntity.class, searchBox, (Predicate<LivingEntity>) other -> {
         return other != entity && other.isValidTarget();
      });
      // Squared distance gives the same order as true distance, and the stream filter below keeps
      // that order for the visible list.
      nearby.sort(Comparator.comparingDouble(entity::distanceToSqr));
      Brain brain = entity.getBrain();
      brain.setMemoryNullable(MemoryKey.NEAREST_LIVING_ENTITIES, nearby);
      brain.setMemoryNullable(MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES, nearby.stream().filter(other -> {
         return canSeeNear(entity, other);
      }).collect(Collectors.toList()));
   }

   @Override
   public Set getTargetClasses() {
      // The two memory keys this sensor writes.
      return ImmutableSet.of(MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES);
   }
}
