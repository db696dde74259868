/*
 * Brain behavior for an adult entity that SoldierBrainTasks does not report as occupied. It takes
 * the mob in the first memory as its target and records the attack through SoldierBrainTasks. The
 * task needs the first memory present, the second and third absent and the fourth registered. Both
 * the start check and the continue check go through canSpawn.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class CompostableBlock2 extends CooldownGoal {
   @Override
   public boolean canContinue(ServerLevel world, LivingEntity entity) {
      return canSpawn(world, (BabyPiglin)entity);
   }

   public CompostableBlock2() {
      super(
         ImmutableMap.of(
            MemoryKey.firstMemory,
            PresenceState.VALUE_PRESENT,
            MemoryKey.secondMemory,
            PresenceState.VALUE_ABSENT,
            MemoryKey.thirdMemory,
            PresenceState.VALUE_ABSENT,
            MemoryKey.fourthMemory,
            PresenceState.REGISTERED
         )
      );
   }

   @Override
   public void onStart(ServerLevel world, LivingEntity entity, long time) {
      applyEffect(world, (BabyPiglin)entity, time);
   }

   public void applyEffect(ServerLevel world, BabyPiglin entity, long time) {
      // The get() is backed by the VALUE_PRESENT requirement on firstMemory; the cast expects that
      // memory to hold a ZombifiedHoglin.
      ZombifiedHoglin mobEntity = (ZombifiedHoglin)entity.getBrain().getMemoryInternal(MemoryKey.firstMemory).get();
      SoldierBrainTasks.rememberAttackTarget(entity, mobEntity);
      SoldierBrainTasks.resetMemoryCooldown(entity);
      SoldierBrainTasks.onAttackedTargets(entity, mobEntity);
      SoldierBrainTasks.resetPendingTargets(entity);
   }

   public boolean canSpawn(ServerLevel world, BabyPiglin entity) {
      // Babies and entities that SoldierBrainTasks reports as occupied are refused.
      return !entity.isBaby() && !SoldierBrainTasks.isOccupied(entity);
   }
}
