/*
 * Goal that sends a TravelingMob toward a random distant travel position. start picks the position
 * and sets guarding. tick plans hops toward it whenever navigation is done, and stop clears
 * guarding. noTarget is set when no usable hop is found; only start clears it, and canUse needs it
 * false.
 */
package com.prisavo.client;

import java.util.Random;

public final class StrollGoal extends Goal {
   private boolean noTarget;
   private final TravelingMob mob;
   private final double speed;

   public StrollGoal(TravelingMob mob2, double speed) {
      this.mob = mob2;
      this.speed = speed;
   }

   @Override
   public boolean canUse() {
      return !this.mob.getRootNavigation().isDone() && !this.noTarget && !this.mob.getWandering() && !this.mob.getGuarding() && !this.mob.getStayPut();
   }

   @Override
   public void start() {
      int i = 512;
      int j = 4;
      Random random = TravelingMob.randomOf(this.mob);
      // x and z offsets are uniform in -512..512 and the y offset is in -4..4. A y offset that
      // would put the target above sea level minus 1 becomes 0; for example, sea level 63, Y 60
      // and offset 3 give 63 > 62, so 0.
      int k = random.nextInt(1025) - 512;
      int l = random.nextInt(9) - 4;
      int i1 = random.nextInt(1025) - 512;
      if ((double)l + this.mob.getY() > (double)(this.mob.level.getSeaLevel() - 1)) {
         l = 0;
      }

      BlockPos blockPos = new BlockPos(
         (double)k + this.mob.getX(), (double)l + this.mob.getY(), (double)i1 + this.mob.getZ()
      );
      this.mob.setTravelPos(blockPos);
      this.mob.setGuarding(true);
      this.noTarget = false;
   }

   @Override
   public void stop() {
      this.mob.setGuarding(false);
      super.stop();
   }

   @Override
   public boolean canContinueToUse() {
      return !this.mob.getWandering() && !this.mob.getStayPut() && this.mob.isInWater();
   }

   @Override
   public void tick() {
      if (this.mob.getRootNavigation().isDone()) {
         Vector3 travelCenter = Vector3.ofBlockCenterXZ(this.mob.getTravelPos());
         // Looks for a hop toward the block centre of the travel position, first with arguments
         // 16, 3 and 0.314. If that returns null, it retries with 8, 7 and 1.571.
         Vector3 target = PathSearchUtil.findPathToTarget(this.mob, 16, 3, travelCenter, 0.3141592741012573);
         if (target == null) {
            target = PathSearchUtil.findPathToTarget(this.mob, 8, 7, travelCenter, 1.5707963705062866);
         }

         if (target != null) {
            int i = MathUtils.floorToInt(target.x);
            int j = MathUtils.floorToInt(target.z);
            int k = 34;
            // The hop is dropped unless allBlocksPassable holds for the square reaching 34 blocks
            // each way on x and z around it.
            if (!this.mob.level.allBlocksPassable(i - 34, j - 34, i + 34, j + 34)) {
               target = null;
            }
         }

         if (target == null) {
            this.noTarget = true;
         } else {
            this.mob.getRootNavigation().moveTo(target.x, target.y, target.z, this.speed);
         }
      }

   }
}
