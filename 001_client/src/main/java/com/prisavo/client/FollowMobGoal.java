/*
 * Makes a mob find a nearby visible EquippedMob of a different class and walk after it. canUse
 * picks the target. start saves the mob's water path cost and sets it to zero, and stop restores
 * it and clears the target. While the goal runs, tick re-plans movement every 10 ticks. When the
 * mob is far, it moves toward the target; when it is close, it halts and may step away. The goal
 * ends once navigation finishes or the mob is within followDistance.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class FollowMobGoal extends Goal {
   private float savedWaterCost;
   private EquippedMob target;
   private final Predicate entityFilter;
   private final EquippedMob mob;
   private final PathNavigator navigation;
   private final float followDistance;
   private final float searchRange;
   private int timeToRecalc;
   private final double speed;

   @Override
   public boolean canContinueToUse() {
      return this.target != null && !this.navigation.isDone() && this.mob.distanceToSqr(this.target) > this.followDistance * this.followDistance;
   }

   @Override
   public void tick() {
      if (this.target != null && !this.mob.hasLeashHolder()) {
         this.mob.getLookControl().setLookAt(this.target, 10.0F, this.mob.getDefaultXpValue());
         // start sets the counter to 0, so the first tick pre-decrements it to -1 and plans at
         // once. After that, it plans again every 10 ticks.
         if (--this.timeToRecalc > 0) {
            return;
         }
         this.timeToRecalc = 10;
         double dx = this.mob.getX() - this.target.getX();
         double dy = this.mob.getY() - this.target.getY();
         double dz = this.mob.getZ() - this.target.getZ();
         double distanceSq = dx * dx + dy * dy + dz * dz;
         // The stop check squares followDistance, but the step-away check below does not. With
         // followDistance 3, the mob halts within 3 blocks (distanceSq 9) and backs off only
         // within about 1.73 blocks (distanceSq 3).
         if (distanceSq <= this.followDistance * this.followDistance) {
            this.navigation.stop();
            LookController lookControl = this.target.getLookControl();
            // Step away when very close or when the target is looking straight at this mob
            if (distanceSq <= this.followDistance
               || lookControl.getWantedX() == this.mob.getX()
                  && lookControl.getWantedY() == this.mob.getY()
                  && lookControl.getWantedZ() == this.mob.getZ()) {
               // Subtracting the horizontal offset from the mob's position gives the point
               // mirrored away from the target at the same height.
               double offsetX = this.target.getX() - this.mob.getX();
               double offsetZ = this.target.getZ() - this.mob.getZ();
               this.navigation.moveTo(
                  this.mob.getX() - offsetX, this.mob.getY(), this.mob.getZ() - offsetZ, this.speed
               );
            }
         } else {
            this.navigation.moveTo(this.target, this.speed);
         }
      }
   }

   @Override
   public void start() {
      this.timeToRecalc = 0;
      // The old cost is kept so stop can restore it. Zero cost lets paths go through water while
      // the goal runs.
      this.savedWaterCost = this.mob.getPathfindingMalus(PathType.WATER);
      this.mob.setPathfindingMalus(PathType.WATER, 0.0F);
   }

   @Override
   public boolean canUse() {
      // Searches the mob's bounding box inflated by searchRange. The first candidate in list order
      // that is not invisible becomes the target.
      List candidates = this.mob
         .level
         .getEntitiesOfClass(
            EquippedMob.class,
            this.mob.getBoundingBox().inflate(this.searchRange),
            this.entityFilter
         );
      if (!candidates.isEmpty()) {
         Iterator iterator = candidates.iterator();

         while (iterator.hasNext()) {
            EquippedMob candidate = (EquippedMob)iterator.next();
            if (!candidate.isInvisible()) {
               this.target = candidate;
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public void stop() {
      this.target = null;
      this.navigation.stop();
      this.mob.setPathfindingMalus(PathType.WATER, this.savedWaterCost);
   }

   public FollowMobGoal(EquippedMob mob, double speed, float followDistance, float searchRange) {
      this.mob = mob;
      // Rejects null and any entity of exactly the mob's own class, which also excludes the mob
      // itself.
      this.entityFilter = other -> other != null && this.mob.getClass() != other.getClass();
      this.speed = speed;
      this.navigation = mob.getRootNavigation();
      this.followDistance = followDistance;
      this.searchRange = searchRange;
      this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
      // Construction fails with IllegalArgumentException unless the navigator is a
      // GroundPathNavigator or a PathTileEntity.
      if (!(mob.getRootNavigation() instanceof GroundPathNavigator) && !(mob.getRootNavigation() instanceof PathTileEntity)) {
         throw new IllegalArgumentException("Unsupported mob type for FollowMobGoal");
      }
   }
}
