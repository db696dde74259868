/*
 * Goal that, at night with a target in range, forces the mob aggressive and keeps pathing it
 * upward toward height maxRange - 1 at its current X and Z. A failed path search sets pathFailed,
 * which ends the goal until start clears the flag.
 */
package com.prisavo.client;

public final class PathToTargetGoal extends Goal {
   private final PotionThrowingWitch mob;
   private final double speed;
   private final int maxRange;
   private boolean pathFailed;

   public PathToTargetGoal(PotionThrowingWitch mob, double speed, int maxRange) {
      this.mob = mob;
      this.speed = speed;
      this.maxRange = maxRange;
   }

   public boolean canUse() {
      return !this.mob.level.isDaylight() && this.mob.hasTargetInRange() && this.mob.getY() < (double)(this.maxRange - 2);
   }

   public boolean canContinueToUse() {
      return this.canUse() && !this.pathFailed;
   }

   public void start() {
      this.mob.setForceAggressive(true);
      this.pathFailed = false;
   }

   public void stop() {
      this.mob.setForceAggressive(false);
   }

   public void tick() {
      // With maxRange 64, the goal can only run while the mob is below Y 62, and it aims for Y 63.
      // A new path is requested only when the previous one is done or the target is close.
      if (this.mob.getY() < (double)(this.maxRange - 1) && (this.mob.getRootNavigation().isDone() || this.mob.isTargetClose())) {
         Vector3 target = PathSearchUtil.findPathToTarget(this.mob, 4, 8, new Vector3(this.mob.getX(), this.maxRange - 1, this.mob.getZ()), 1.5707963705062866);
         if (target == null) {
            this.pathFailed = true;
            return;
         }

         this.mob.getRootNavigation().moveTo(target.x, target.y, target.z, this.speed);
      }

   }
}
