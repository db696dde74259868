/*
 * Look-at goal for a fox that starts, and keeps running, only while the base goal allows it and
 * the fox is neither tamed nor leashed.
 */
package com.prisavo.client;

public final class SafeTargetGoal extends LookAtNearestEntityGoal {

   public final Fox owner;

   @Override
   public boolean canUse() {
      return super.canUse() && !this.owner.isTamed() && !this.owner.isLeashed();
   }

   @Override
   public boolean canContinueToUse() {
      return super.canContinueToUse() && !this.owner.isTamed() && !this.owner.isLeashed();
   }

   public SafeTargetGoal(Fox owner, EquippedMob mob, Class targetClass, float reciprocalChance) {
      super(mob, targetClass, reciprocalChance);
      this.owner = owner;
   }

}
