/*
 * Steers a mob toward the move target each tick while in the MOVE_TO state and navigation is not
 * done. It turns the body toward the target. In water it also pitches and splits speed into
 * forward and upward input; out of water it only passes a speed. Otherwise all inputs are zeroed.
 */
package com.prisavo.client;

public class MoveToTargetTask extends MovementController {
   private final boolean floatInWater;
   private final int turnSpeed;
   private final float groundSpeed;
   private final int maxPitch2;
   private final float airSpeed;

   public MoveToTargetTask(
           EquippedMob mob, int maxPitch, int turnSpeed, float groundSpeed, float airSpeed, boolean floatInWater
   ) {
      super(mob);
      this.maxPitch2 = maxPitch;
      this.turnSpeed = turnSpeed;
      this.groundSpeed = groundSpeed;
      this.airSpeed = airSpeed;
      this.floatInWater = floatInWater;
   }

   @Override
   public void tick() {
      // Adds 0.005 upward velocity each tick in water when floatInWater is set, whatever the
      // movement state.
      if (this.floatInWater && this.entity.isInWater()) {
         this.entity.setDeltaMovement(this.entity.getDeltaMovement().add(0.0, 0.005, 0.0));
      }

      if (this.state == MoveMode.MOVE_TO && !this.entity.getRootNavigation().isDone()) {
         double d0 = this.targetX - this.entity.getX();
         double d1 = this.targetY - this.entity.getY();
         double d2 = this.targetZ - this.entity.getZ();
         double d3 = d0 * d0 + d1 * d1 + d2 * d2;
         // A squared distance under about 2.5e-7 (about 0.0005 blocks) counts as arrived and only
         // stops forward input.
         if (d3 < 2.500000277905201E-7) {
            this.entity.setForwardInput(0.0F);
         } else {
            // atan2 in radians times 57.2957... gives degrees, and subtracting 90 aligns the angle
            // with yaw. turnTowards limits the change to turnSpeed degrees per tick, and head and
            // body yaw follow.
            float f = (float)(MathUtils.fastAtan2(d2, d0) * 57.2957763671875) - 90.0F;
            this.entity.setYRot(turnTowards(this.entity.getYRot(), f, (float)this.turnSpeed));
            this.entity.yHeadRot = this.entity.getYRot();
            this.entity.yBodyRot = this.entity.getYRot();
            float f1 = (float)(this.speed * this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED));
            if (this.entity.isInWater()) {
               // f1 is scaled by groundSpeed in water and by airSpeed out of water before being
               // passed to onFall.
               this.entity.onFall(f1 * this.groundSpeed);
               double d4 = Math.sqrt(d0 * d0 + d2 * d2);
               // Pitch is updated only if an offset exceeds 1e-5. It is the negated elevation
               // angle, clamped to plus or minus maxPitch2 and turned at most 5 degrees per tick.
               // For example, a target straight above gives -90, clamped to -maxPitch2.
               if (Math.abs(d1) > 9.999999747378752E-6 || Math.abs(d4) > 9.999999747378752E-6) {
                  float f2 = -((float)(MathUtils.fastAtan2(d1, d4) * 57.2957763671875));
                  f2 = MathUtils.clampFloat(MathUtils.wrapDegreesFloat(f2), (float)(-this.maxPitch2), (float)this.maxPitch2);
                  this.entity.setXRot(turnTowards(this.entity.getXRot(), f2, 5.0F));
               }

               // Splits f1 by pitch: zza gets cos times f1 and upward input gets -sin times f1. So
               // pitch 0 is all forward and a negative pitch moves up.
               float f5 = MathUtils.fastCos(this.entity.getXRot() * (float) (Math.PI / 180.0));
               float f3 = MathUtils.fastSinUnwrapped(this.entity.getXRot() * (float) (Math.PI / 180.0));
               this.entity.zza = f5 * f1;
               this.entity.setUpwardInput(-f3 * f1);
            } else {
               this.entity.onFall(f1 * this.airSpeed);
            }
         }
      } else {
         this.entity.onFall(0.0F);
         this.entity.setStrafeInput(0.0F);
         this.entity.setUpwardInput(0.0F);
         this.entity.setForwardInput(0.0F);
      }
   }
}
