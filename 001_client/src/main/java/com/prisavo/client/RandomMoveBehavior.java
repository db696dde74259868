/*
 * Move controller for a flying mob. In MOVE_TO state it waits a cooldown of 2 to 6 ticks, then
 * adds a 0.1 push toward the target. Before pushing, it tests the straight path by stepping a copy
 * of the bounding box; if the path is blocked, the state switches to WAIT.
 */
package com.prisavo.client;

public final class RandomMoveBehavior extends MovementController {
   private int cooldown;
   private final ExplosiveMonster mob;

   public RandomMoveBehavior(ExplosiveMonster mob) {
      super(mob);
      this.mob = mob;
   }

   @Override
   public void tick() {
      if (this.state == MoveMode.MOVE_TO) {
         // The check happens before the decrement. Once the cooldown is at or below 0, it gains
         // nextInt(5) + 2, which is 2 to 6 ticks.
         if (this.cooldown -- <= 0) {
            this.cooldown += this.mob.getRandom().nextInt(5) + 2;
            Vector3 direction = new Vector3(this.targetX - this.mob.getX(), this.targetY - this.mob.getY(), this.targetZ - this.mob.getZ());
            Vector3 copy = direction;
            double distance = direction.length();
            Vector3 dir;
            // Steps are the distance rounded up; for example, distance 3.2 gives 4, so three
            // shifted boxes are tested.
            if (this.isPathClear(dir = direction.normalize(), MathUtils.ceilDoubleToInt(distance))) {
               this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(dir.scale(0.1)));
            } else {
               // Switching to WAIT stops further pushes until a new target is set.
               this.state = MoveMode.WAIT;
            }
         }
      }
   }

   // Steps the bounding box along dir and checks each position for collisions
   private boolean isPathClear(Vector3 dir, int steps) {
      BoundingBox box = this.mob.getBoundingBox();

      // Starting at 1 means a step count of 0 or 1 tests nothing and reports the path as clear.
      for(int k = 1; k < steps; ++ k) {
         box = box.moveBy(dir);
         if (!this.mob.level.noCollisionExcluding(this.mob, box)) {
            return false;
         }
      }

      return true;
   }
}
