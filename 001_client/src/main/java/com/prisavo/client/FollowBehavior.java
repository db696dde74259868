/*
 * Brain behaviour that sends an entity to the position in TARGET_POS and wakes it when it ends.
 * shouldTick gates the start and onStart sets the walk target. canContinue keeps it running while
 * an unoccupied bed is within 2 of that position. onStop records a 40-tick cooldown that onStart
 * checks.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class FollowBehavior extends CooldownGoal {
   /**
    * Game time up to which onStart does nothing. It is set 40 ticks after a stop that woke the
    * entity.
    */
   private long cooldownEnd;
   public static final int MIN_INTERVAL_TICKS = 100;

   public FollowBehavior() {
      super(
         ImmutableMap.of(
            MemoryKey.TARGET_POS,
            PresenceState.VALUE_PRESENT,
            MemoryKey.LAST_SEEN_TIME,
            PresenceState.REGISTERED
         )
      );
   }

   @Override
   public boolean shouldTick(ServerLevel worldIn, LivingEntity entityIn, long gameTimeIn) {
      // Starts only during the REST activity, with the entity more than 0.4 above the target
      // block's Y and closerThanCenter within 1.14.
      Optional<GlobalPos> optional = entityIn.getBrain().getMemoryInternal(MemoryKey.TARGET_POS);
      if (!optional.isPresent()) {
         return false;
      } else {
         BlockPos blockpos = optional.get().getPos();
         return entityIn.getBrain().isActive(Activity.REST)
            && entityIn.getY() > blockpos.getY() + 0.4
            && blockpos.closerThanCenter(entityIn.position(), 1.14);
      }
   }

   @Override
   public void onStop(ServerLevel worldIn, LivingEntity entityIn, long gameTimeIn) {
      if (entityIn.isSleeping()) {
         entityIn.stopSleeping();
         this.cooldownEnd = gameTimeIn + 40L;
      }

   }

   @Override
   public boolean isOnCooldown(long gameTimeIn) {
      return false;
   }

   @Override
   public void onStart(ServerLevel worldIn, LivingEntity entityIn, long gameTimeIn) {
      // The check is strictly greater: a stop at 1000 sets cooldownEnd to 1040, so onStart acts
      // from 1041. The get() relies on TARGET_POS, which the constructor requires to be present.
      if (gameTimeIn > this.cooldownEnd) {
         AggroMemoryBehavior.removeStaleEntries(worldIn, entityIn, null, null);
         entityIn.setWalkTarget(((GlobalPos) entityIn.getBrain().getMemoryInternal(MemoryKey.TARGET_POS).get()).getPos());
      }

   }

   @Override
   public boolean canContinue(ServerLevel worldIn, LivingEntity entityIn) {
      if (entityIn.isPassenger()) {
         return false;
      } else {
         Brain brain = entityIn.getBrain();
         GlobalPos globalpos = (GlobalPos) brain.getMemoryInternal(MemoryKey.TARGET_POS).get();
         if (worldIn.getDimensionKey() != globalpos.getDimension()) {
            return false;
         } else {
            Optional<Long> optional = brain.getMemoryInternal(MemoryKey.LAST_SEEN_TIME);
            if (optional.isPresent()) {
               // A LAST_SEEN_TIME between 1 and 99 ticks before getStoredDayTime ends the
               // behaviour; for example, 4950 against 5000 gives 50.
               long i = worldIn.getStoredDayTime() - optional.get();
               if (i > 0L && i < 100L) {
                  return false;
               }
            }

            BlockState blockstate = worldIn.getState(globalpos.getPos());
            return globalpos.getPos().closerThanCenter(entityIn.position(), 2.0)
               && blockstate.isInTag(BlockTags.BEDS)
               && !blockstate.getValue(BedBlock.OCCUPIED);
         }
      }
   }
}
