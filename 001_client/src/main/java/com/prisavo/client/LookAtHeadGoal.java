/*
 * Look controller that turns the mob's yaw and pitch toward the target with fixed offsets of 20
 * and 10 degrees. It moves the head yaw 4 degrees per tick toward the body whenever the two drift
 * more than maxYawDelta apart.
 */
package com.prisavo.client;

public class LookAtHeadGoal extends LookController {
   private static final int MAX_YAW_DIFFERENCE = 20;
   private static final int MAX_PITCH_DELTA = 10;
   private final int maxYawDelta;

   public LookAtHeadGoal(EquippedMob pMob, int pMaxYawDelta) {
      super(pMob);
      this.maxYawDelta = pMaxYawDelta;
   }

   @Override
   public void tick() {
      if (this.hasTarget) {
         // The target flag is cleared every tick, so the look target must be set again each tick
         // to keep tracking.
         this.hasTarget = false;
         this.computeYaw().ifPresent((yaw) -> {
            this.mob.setYRot(this.rotateTowards(this.mob.getYRot(), (Float) yaw + 20.0F, this.yawSpeed));
         });
         this.computePitch().ifPresent((pitch) -> {
            this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), (Float) pitch + 10.0F, this.pitchSpeed));
         });
      } else {
         if (this.mob.getRootNavigation().isDone()) {
            this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), 0.0F, 5.0F));
         }

         this.mob.setYRot(this.rotateTowards(this.mob.getYRot(), this.mob.yHeadRot, this.yawSpeed));
      }

      float delta;
      // Example with maxYawDelta 30: yaw 100 and head yaw 60 give delta 40, so the head yaw moves
      // to 64.
      if ((delta = MathUtils.wrapDegreesFloat(this.mob.getYRot() - this.mob.yHeadRot)) < -this.maxYawDelta) {
         this.mob.yHeadRot -= 4.0F;
      } else if (delta > this.maxYawDelta) {
         this.mob.yHeadRot += 4.0F;
      }

   }
}
