/*
 * Steers a mob toward the controller's target each tick and gives it a small upward push whenever
 * it is in water. While moving and navigation is unfinished, it eases the speed toward the target
 * speed, adds vertical velocity toward the target height and turns to face the target. Otherwise
 * the forward speed drops to zero.
 */
package com.prisavo.client;

public final class MoveToTargetGoal extends MovementController {
   private final EquippedMob mob;

   public MoveToTargetGoal(EquippedMob mob) {
      super(mob);
      this.mob = mob;
   }

   @Override
   public void tick() {
      if (this.mob.isInFluidTag(FluidTags.water)) {
         this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0.0D, 0.005D, 0.0D));
      }

      if (this.state == MoveMode.MOVE_TO && !this.mob.getRootNavigation().isDone()) {
         float f = (float)(this.speed * this.mob.getAttributeValue(Mobs.MOVEMENT_SPEED));
         // Moves an eighth of the gap per tick: going from 0 toward 0.2 gives 0.025.
         this.mob.setForwardSpeed(MathUtils.lerpFloat(0.125F, this.mob.getSpeed(), f));
         double d0 = this.targetX - this.mob.getX();
         double d1 = this.targetY - this.mob.getY();
         double d2 = this.targetZ - this.mob.getZ();
         if (d1 != 0.0D) {
            double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
            Vector3 vec3 = this.mob.getDeltaMovement();
            // The vertical push is speed times the vertical share of the distance times 0.1, so it
            // shrinks as the height gap closes.
            this.mob.setDeltaMovement(vec3.add(0.0D, (double)this.mob.getSpeed() * (d1 / d3) * 0.1D, 0.0D));
         }

         if (d0 != 0.0D || d2 != 0.0D) {
            // heading in degrees, turned at most 90 degrees per tick
            float f1 = (float)(MathUtils.fastAtan2(d2, d0) * (double)(180F / (float)Math.PI)) - 90.0F;
            this.mob.setYRot(this.turnTowards(this.mob.getYRot(), f1, 90.0F));
            this.mob.yHeadRot = this.mob.getYRot();
         }
      } else {
         this.mob.setForwardSpeed(0.0F);
      }

   }
}
