/*
 * Villager behaviour step: matches picks one random GlobalPos from the list in primaryKey and
 * passes when that position is in the current dimension and the position in secondaryKey is within
 * rangeMin of the villager. onStart then writes a SpawnEntry for the picked position into the
 * villager's memory, with at least 101 time units between writes.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public final class SpawnTimerCriterion extends CooldownGoal {
   private final float amount;
   private final MemoryKey secondaryKey;
   private final int duration;
   /**
    * Zero until the first write, so any positive time passes the first check.
    */
   private long nextTime;
   private final int rangeMin;
   @Nullable
   private GlobalPos pendingSpawn;
   private final MemoryKey primaryKey;

   public SpawnTimerCriterion(MemoryKey primaryKey, float amount, int duration, int rangeMin, MemoryKey secondaryKey) {
      // ImmutableMap.of rejects duplicate keys, so primaryKey, secondaryKey and SPAWN_ENTRY must
      // all differ.
      super(ImmutableMap.of(MemoryKey.SPAWN_ENTRY, PresenceState.REGISTERED, primaryKey, PresenceState.VALUE_PRESENT, secondaryKey, PresenceState.VALUE_PRESENT));
      this.primaryKey = primaryKey;
      this.amount = amount;
      this.duration = duration;
      this.rangeMin = rangeMin;
      this.secondaryKey = secondaryKey;
   }

   @Override
   public boolean canContinue(ServerLevel level, LivingEntity entity) {
      // Casts without a check, so a non-villager entity throws ClassCastException.
      return this.matches(level, (VillagerEntity)entity);
   }

   public boolean matches(ServerLevel level, VillagerEntity villager) {
      Optional primary = villager.getBrain().getMemoryInternal(this.primaryKey);
      Optional secondary = villager.getBrain().getMemoryInternal(this.secondaryKey);
      if (primary.isPresent() && secondary.isPresent()) {
         // The primary memory must hold a List whose elements are GlobalPos, or the cast below
         // fails.
         List list = (List)primary.get();
         if (list.isEmpty()) {
            return false;
         } else {
            // pendingSpawn is replaced on every call that gets this far, even when the dimension
            // or distance test then fails, and spawnIfDue uses whatever is stored.
            this.pendingSpawn = (GlobalPos)list.get(level.getRandom().nextInt(list.size()));
            // Dimensions are compared by reference; rangeMin is the distance passed to closerThan.
            return this.pendingSpawn != null && level.dimension() == this.pendingSpawn.getDimension() && ((GlobalPos)secondary.get()).getPos().closerThan(villager.blockPosition(), this.rangeMin);
         }
      } else {
         return false;
      }
   }

   @Override
   public void onStart(ServerLevel level, LivingEntity entity, long time) {
      this.spawnIfDue(level, (VillagerEntity)entity, time);
   }

   public void spawnIfDue(ServerLevel level, VillagerEntity villager, long time) {
      if (time > this.nextTime && this.pendingSpawn != null) {
         villager.getBrain().setMemory(MemoryKey.SPAWN_ENTRY, new SpawnEntry(this.pendingSpawn.getPos(), this.amount, this.duration));
         // For example, a write at time 1000 sets nextTime to 1100, so the next write needs a time
         // of 1101 or later.
         this.nextTime = time + 100L;
      }

   }
}
