/*
 * Spider melee goal at speed 1.0 that cannot start while the spider carries a rider, and in
 * brightness of 0.5 or more may randomly drop its target and stop.
 */
package com.prisavo.client;

public final class HuntGoal extends MeleeAttackGoal {
   public HuntGoal(Spider spider) {
      super(spider, (double)1.0F, true);
   }

   @Override
   public boolean canUse() {
      return super.canUse() && !this.mob.isVehicle();
   }

   @Override
   public boolean canContinueToUse() {
      // In bright light each check has a 1 in 100 chance to clear the anger target and end the
      // goal; otherwise the parent decides.
      if (this.mob.getBrightness() >= 0.5F && this.mob.getRandom().nextInt(100) == 0) {
         this.mob.setAngerTargetInternal((LivingEntity)null);
         return false;
      } else {
         return super.canContinueToUse();
      }
   }

   @Override
   public double getAttackReachSqr(LivingEntity target) {
      // Reach squared equals 4 plus the target's width; a target 1.4 wide gives 5.4.
      return (double)(4.0F + target.getBbWidth());
   }
}
