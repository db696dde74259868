package com.prisavo.client;

import java.util.EnumSet;

/**
 * Keeps the mob's body and head yaw aligned with its own motion, or with its target when it has
 * one.
 */
public final class GhastLookGoal extends Goal {
   private final ExplosiveMonster mob;

   @Override
   public void tick() {
      if (mob.getAttackingTarget() == null) {
         // without a target, face the direction of movement
         Vector3 movement;
         double d0 = (movement = mob.getDeltaMovement()).x;
         double d1 = movement.z;
         // Turns the x/z movement into a yaw and converts the radian result to degrees.
         mob.setYRot(-(float) MathUtils.fastAtan2(d0, d1) * (180F / (float) Math.PI));
         mob.yHeadRot =  mob.getYRot();
      } else {
         LivingEntity target = mob.getAttackingTarget();
         double d0 = 64.0D;
         // 4096 is 64 squared
         if (target.distanceToSqr(mob) < 4096.0D) {
            double d1 = target.getX() - mob.getX();
            double d2 = target.getZ() - mob.getZ();
            mob.setYRot(-(float) MathUtils.fastAtan2(d1, d2) * (180F / (float) Math.PI));
            mob.yHeadRot = mob.getYRot();
         }
      }

   }

   @Override
   public boolean canUse() {
      // Always eligible; only the LOOK flag set in the constructor constrains it.
      return true;
   }

   public GhastLookGoal(ExplosiveMonster mob) {
      this.mob = mob;
      setFlags(EnumSet.of(GoalFlag.LOOK));
   }
}
