/*
 * Adjusts look control for a Fox. Rotation resets only for an adult that is not flying, swimming
 * or look-locked, and look updates are skipped entirely while it sleeps.
 */
package com.prisavo.client;

public final class ConditionalGoal extends LookController {
   public final Fox mob7;

   public ConditionalGoal(Fox mob4) {
      super(mob4);
      this.mob7 = mob4;
   }

   @Override
   public boolean shouldResetRotation() {
      return !this.mob7.isBaby() && !this.mob7.isFlying() && !this.mob7.isSwimming() && !this.mob7.isLookLocked();
   }

   @Override
   public void tick() {
      if (!this.mob7.isSleeping()) {
         super.tick();
      }

   }
}
