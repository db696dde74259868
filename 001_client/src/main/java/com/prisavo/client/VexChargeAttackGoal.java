package com.prisavo.client;

import java.util.EnumSet;

/**
 * Charges the mob at its attack target. It claims only the MOVE flag.
 */
public final class VexChargeAttackGoal extends Goal {
   public final BoundedLifetimeMob mob;

   public VexChargeAttackGoal(BoundedLifetimeMob boundedMob) {
      super();
      this.mob = boundedMob;
      this.setFlags(EnumSet.of(GoalFlag.MOVE));
   }

   @Override
   public void stop() {
      this.mob.setCharging(false);
   }

   @Override
   public void start() {
      Vector3 vec3 = this.mob.getAttackingTarget().position();
      BoundedLifetimeMob.moveControlOf(this.mob).moveTo(vec3.x, vec3.y, vec3.z, 1.0D);
      this.mob.setCharging(true);
      this.mob.playSound(SoundEventKeys.CHARGE, 1.0F, 1.0F);
   }

   @Override
   public boolean canUse() {
      if (this.mob.getAttackingTarget() != null && !this.mob.getRootMoveControl().isMoving()) {
         // Starting is random: on 1 call in 7 it starts if the target is farther than 2
         // blocks (4 squared); otherwise it does not.
         if (this.mob.getRandom().nextInt(7) == 0) {
            return this.mob.distanceToSqr(this.mob.getAttackingTarget()) > 4.0D;
         }
         return false;
      } else {
         return false;
      }
   }

   @Override
   public boolean canContinueToUse() {
      // Continues only while the move is under way, the mob is charging, and the target
      // exists and is alive.
      if (this.mob.getRootMoveControl().isMoving() && this.mob.isCharging() && this.mob.getAttackingTarget() != null) {
         return this.mob.getAttackingTarget().isAlive();
      } else {
         return false;
      }
   }

   @Override
   public void tick() {
      // Relies on a non-null target, which both canUse and canContinueToUse check.
      LivingEntity entity = this.mob.getAttackingTarget();
      // On contact it hits once and stops charging. Within 3 blocks (9 squared) it re-aims at the
      // target's current position.
      if (this.mob.getBoundingBox().intersects(entity.getBoundingBox())) {
         this.mob.doHurtTarget(entity);
         this.mob.setCharging(false);
      } else if (this.mob.distanceToSqr(entity) < 9.0D) {
         Vector3 vec3 = entity.position();
         BoundedLifetimeMob.moveController(this.mob).moveTo(vec3.x, vec3.y, vec3.z, 1.0D);
      }
   }
}
