/*
 * Villager brain task that heads for the position stored under SHARE_TARGET. It runs while that
 * memory is present and continues while the current activity is idle, work or play, or there is
 * none; each tick passes that position, shareAmount and 1 to setWalkTarget. On stop it erases the
 * memory, first checking the point of interest in that position's dimension and sending a debug
 * packet there.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Predicate;

public final class FoodShareTask extends CooldownGoal
{
   private static final int TIMEOUT = 1200;
   public final float shareAmount;
   
   public boolean hasFoodToShare(final ServerLevel level, final VillagerEntity villager, final long gameTime) {
      return villager.getBrain().hasMemoryValue(MemoryKey.SHARE_TARGET);
   }
   
   public void onStop(final ServerLevel level, final LivingEntity entity, final long gameTime) {
      this.clearShareTarget(level, (VillagerEntity)entity, gameTime);
   }
   
   public void clearShareTarget(final ServerLevel level, final VillagerEntity villager, final long gameTime) {
      ((Optional<GlobalPos>) villager.getBrain().getMemoryInternal(MemoryKey.SHARE_TARGET)).ifPresent(globalPos -> {
         final BlockPos pos = globalPos.getPos();
         // An unresolved dimension skips this step, but the memory below is still erased.
         final ServerLevel targetLevel = level.getServer().getLevel(globalPos.getDimension());
         if (targetLevel != null) {
            final PoiStorage poiStorage = targetLevel.getPoiManager();
            // Any point of interest type matches, so only presence at pos is tested.
            if (poiStorage.hasPoiMatching(pos, (Predicate<PoiType>) poi -> true)) {
               poiStorage.isValidPos(pos);
            }
            DebugPacketWriter.sendEmptyInfo(level, pos);
         }
      });
      villager.getBrain().eraseMemory(MemoryKey.SHARE_TARGET);
   }
   
   public boolean canContinue(final ServerLevel level, final LivingEntity entity) {
      return this.isEligibleTarget(level, (VillagerEntity)entity);
   }
   
   public void giveFoodTo(final ServerLevel level, final VillagerEntity villager, final long gameTime) {
      // Assumes SHARE_TARGET is present, as shouldTick requires; an empty Optional would make
      // get() throw.
      final BlockPos pos = ((GlobalPos)villager.getBrain().getMemoryInternal(MemoryKey.SHARE_TARGET).get()).getPos();
      CombatHelper.setWalkTarget(villager, pos, this.shareAmount, 1);
   }
   
   public void tickRunning(final ServerLevel level, final LivingEntity entity, final long gameTime) {
      this.giveFoodTo(level, (VillagerEntity)entity, gameTime);
   }
   
   public FoodShareTask(final float shareAmount) {
      super(ImmutableMap.of(MemoryKey.SHARE_TARGET, PresenceState.VALUE_PRESENT), 1200);
      this.shareAmount = shareAmount;
   }
   
   public boolean isEligibleTarget(final ServerLevel level, final VillagerEntity villager) {
      // No current activity gives an empty Optional, and orElse(true) keeps the task running.
      return (boolean)villager.getBrain().getCurrentActivity().map(activity -> activity == Activity.IDLE || activity == Activity.WORK || activity == Activity.PLAY).orElse(true);
   }
   
   public boolean shouldTick(final ServerLevel level, final LivingEntity entity, final long gameTime) {
      return this.hasFoodToShare(level, (VillagerEntity)entity, gameTime);
   }
}
