/*
 * Melee goal whose squared reach is 4·(width − 0.1)² plus the target's width.
 */
package com.prisavo.client;

public final class DistanceWeighting extends MeleeAttackGoal {
   public final RoaringGuardian shape;

   public DistanceWeighting(RoaringGuardian shape) {
      super(shape, 1.0, true);
      this.shape = shape;
   }

   @Override
   public double getAttackReachSqr(LivingEntity target) {
      float width = this.shape.getBbWidth() - 0.1F;
      // Example: a shape width of 0.6 gives 0.5·2 = 1.0, squared 1.0, plus a target width of 0.6 =
      // 1.6.
      return (double)(width * 2.0F * width * 2.0F + target.getBbWidth());
   }
}
