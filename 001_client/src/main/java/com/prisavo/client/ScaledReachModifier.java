/*
 * Melee attack goal whose reach grows with the mount's width when the attacker rides a
 * RoaringGuardian.
 */
package com.prisavo.client;

public final class ScaledReachModifier extends MeleeAttackGoal {
   public final MeleeRaider attackAttribute;

   public ScaledReachModifier(MeleeRaider attribute, MeleeRaider mob) {
      super(mob, (double)1.0F, false);
      this.attackAttribute = attribute;
   }

   @Override
   public double getAttackReachSqr(LivingEntity target) {
      // Squared reach is (2 × (width − 0.1))² plus the target's width, so a vehicle width of 1.5
      // and a target width of 0.6 give 2.8² + 0.6 = 8.44.
      if (this.mob.getVehicle() instanceof RoaringGuardian) {
         float reduction = this.mob.getVehicle().getBbWidth() - 0.1F;
         return (double)(reduction * 2.0F * reduction * 2.0F + target.getBbWidth());
      } else {
         return super.getAttackReachSqr(target);
      }
   }
}
