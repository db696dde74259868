/*
 * Brain task that makes a mob face the remembered nearest item and strafe with -pushStrength as
 * the first argument. It starts only when no push cooldown is set and the nearest item and nearby
 * entities are remembered, pushes once at start, and continues while that item is still among the
 * nearby entities and within range.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;

public final class ItemThrowTask extends CooldownGoal
{
   private final float pushStrength;
   private final int range;
   
   public void onStart(final ServerLevel level, final LivingEntity entity, final long gameTime) {
      this.pushItem(level, (EquippedMob)entity, gameTime);
   }
   
   public boolean canReachItem(final ServerLevel level, final EquippedMob mob) {
      if (this.isItemEligible(mob) && this.isInRange(mob)) {
         return true;
      }
      return false;
   }
   
   private boolean isItemEligible(final EquippedMob mob) {
      // get() relies on NEARBY_ENTITIES, which the constructor requires to be present.
      return ((List)mob.getBrain().getMemoryInternal(MemoryKey.NEARBY_ENTITIES).get()).contains(this.getTargetItem(mob));
   }
   
   public boolean canContinue(final ServerLevel level, final LivingEntity entity) {
      return this.canReachItem(level, (EquippedMob)entity);
   }
   
   public void pushItem(final ServerLevel level, final EquippedMob mob, final long gameTime) {
      mob.getBrain().setMemory(MemoryKey.LOOK_TARGET, new EntityTracker3(this.getTargetItem(mob), true));
      mob.getRootMoveControl().strafe(-this.pushStrength, 0.0f);
      mob.setYRot(MathUtils.approachAngle(mob.getYRot(), mob.yHeadRot, 0.0f));
   }
   
   private boolean isInRange(final EquippedMob mob) {
      return this.getTargetItem(mob).closerThan(mob, this.range);
   }
   
   public ItemThrowTask(final int range, final float pushStrength) {
      // LOOK_TARGET only needs to be registered, since pushItem overwrites it.
      super(ImmutableMap.of(MemoryKey.PUSH_COOLDOWN, PresenceState.VALUE_ABSENT, MemoryKey.LOOK_TARGET, PresenceState.REGISTERED, MemoryKey.NEAREST_ITEM, PresenceState.VALUE_PRESENT, MemoryKey.NEARBY_ENTITIES, PresenceState.VALUE_PRESENT));
      this.range = range;
      this.pushStrength = pushStrength;
   }
   
   private LivingEntity getTargetItem(final EquippedMob mob) {
      // The nearest-item memory is read as a LivingEntity.
      return (LivingEntity) mob.getBrain().getMemoryInternal(MemoryKey.NEAREST_ITEM).get();
   }
}
