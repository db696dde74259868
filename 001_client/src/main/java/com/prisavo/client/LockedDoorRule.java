package com.prisavo.client;

/**
 * Alert goal that runs only while sourceRoom is angry. It passes an anger target only to
 * PollinatingBee allies, and only when sourceRoom can see that target.
 */
public final class LockedDoorRule extends AlertNearbyGoal {
   public final PollinatingBee sourceRoom;

   public LockedDoorRule(PollinatingBee sourceRoom, PollinatingBee alertAlliesExtension) {
      super(alertAlliesExtension);
      this.sourceRoom = sourceRoom;
   }

   @Override
   public void setTargetOf(EquippedMob living, LivingEntity alliedTarget) {
      if (living instanceof PollinatingBee && this.sourceRoom.hasLineOfSight(alliedTarget)) {
         living.setAngerTargetInternal(alliedTarget);
      }
   }

   @Override
   public boolean canUse() {
      // isAngry is checked first, so the base canUse is skipped when sourceRoom is calm.
      return this.sourceRoom.isAngry() && super.canUse();
   }
}
