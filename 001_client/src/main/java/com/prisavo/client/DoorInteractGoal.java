/*
 * A mob goal that finds a door on the mob's current path and tracks when the mob has walked
 * through it. canUse picks doorPos and sets doorValid; start records the horizontal vector from
 * mob to door centre, and tick compares the live vector against it each tick. Once the mob is
 * past, canContinueToUse ends the goal. isDoorOpen and setDoorOpen read and change that door's
 * state, checking first that the block is still a door.
 */
package com.prisavo.client;

public abstract class DoorInteractGoal extends Goal {
   private boolean passed;
   public EquippedMob mob;
   public BlockPos doorPos;
   public boolean doorValid;
   /**
    * doorDz and doorDx hold the mob-to-door offset taken at start, the fixed reference for the
    * passing test in tick.
    */
   private float doorDz;
   private float doorDx;

   @Override
   public void start() {
      this.passed = false;
      // Adding 0.5 aims at the block centre: a door at x=10 with the mob at x=9.2 gives
      // doorDx=1.3.
      this.doorDx = (float)(this.doorPos.getX() + 0.5 - this.mob.getX());
      this.doorDz = (float)(this.doorPos.getZ() + 0.5 - this.mob.getZ());
   }

   @Override
   public void tick() {
      // With doorDx=1.3 and doorDz=0, a mob now at x=11.0 gives dx=-0.5, a dot of -0.65, so passed
      // becomes true.
      float dx = (float)(this.doorPos.getX() + 0.5 - this.mob.getX());
      float dz = (float)(this.doorPos.getZ() + 0.5 - this.mob.getZ());
      // A negative dot product means the mob has walked past the door.
      float dot = this.doorDx * dx + this.doorDz * dz;
      if (dot < 0.0F) {
         this.passed = true;
      }

   }

   @Override
   public boolean canUse() {
      // The goal is only considered for a mob that passes hasCarriedItem and has just bumped into
      // something horizontally.
      if (SpawnChecks.hasCarriedItem(this.mob)) {
         if (!this.mob.horizontalCollision) {
            return false;
         } else {
            Path3 path;
            GroundPathNavigator navigator;
            // Needs an unfinished path and a navigator allowed to enter doors; the root navigation
            // is assumed to be a GroundPathNavigator.
            if ((path = (navigator = (GroundPathNavigator)this.mob.getRootNavigation()).getPath()) != null && !path.isDone() && navigator.canEnterDoors()) {
               PathNode node;
               // Look for a door among the next path nodes close to the mob.
               for(int i = 0; i < Math.min(path.getNodeIndex() + 2, path.size()); ++i) {
                  node = path.getNode(i);
                  // The door is checked one block above each node.
                  this.doorPos = new BlockPos(node.x, node.y + 1, node.z);
                  // 2.25 is 1.5 squared, and the mob's own Y is used, so only horizontal distance
                  // counts.
                  if (!(this.mob.distanceToSqr(this.doorPos.getX(), this.mob.getY(), this.doorPos.getZ()) > 2.25)) {
                     this.doorValid = DoorBlock.isDoorAt(this.mob.level, this.doorPos);
                     if (this.doorValid) {
                        return true;
                     }
                  }
               }

               // Fallback: the block above the mob's own position. doorPos keeps this value even
               // when no door is found.
               this.doorPos = this.mob.blockPosition().up();
               this.doorValid = DoorBlock.isDoorAt(this.mob.level, this.doorPos);
               return this.doorValid;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   public DoorInteractGoal(EquippedMob mob) {
      // doorPos starts at ORIGIN, so it is never null before canUse assigns it.
      this.doorPos = BlockPos.ORIGIN;
      this.mob = mob;
      if (!SpawnChecks.hasCarriedItem(mob)) {
         throw new IllegalArgumentException("Unsupported mob type for DoorInteractGoal");
      }
   }

   public boolean isDoorOpen() {
      if (!this.doorValid) {
         return false;
      } else {
         BlockState state;
         if (!((state = this.mob.level.getState(this.doorPos)).getBlock() instanceof DoorBlock)) {
            // Clearing doorValid makes later calls return early without looking the block up
            // again.
            this.doorValid = false;
            return false;
         } else {
            return (Boolean)state.getValue(DoorBlock.OPEN);
         }
      }
   }

   @Override
   public boolean canContinueToUse() {
      return this.passed ? false : true;
   }

   public void setDoorOpen(boolean open) {
      BlockState state;
      // Does nothing unless the door is valid and the block is still a DoorBlock.
      if (this.doorValid && (state = this.mob.level.getState(this.doorPos)).getBlock() instanceof DoorBlock) {
         ((DoorBlock)state.getBlock()).setOpen(this.mob, this.mob.level, state, this.doorPos, open);
      }

   }
}
