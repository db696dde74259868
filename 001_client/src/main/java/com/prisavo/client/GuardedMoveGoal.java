package com.prisavo.client;

/**
 * Both start checks add a requirement that the witch's attacking target passes isValidTarget.
 */
public final class GuardedMoveGoal extends MoveToGoal {
   private final PotionThrowingWitch mob;

   @Override
   public boolean canUse() {
      if (super.canUse() && this.mob.isValidTarget(this.mob.getAttackingTarget())) {
         return true;
      } else {
         return false;
      }
   }

   public GuardedMoveGoal(PotionThrowingWitch mob, double speed, boolean ignoreLos) {
      super(mob, speed, ignoreLos);
      this.mob = mob;
   }

   @Override
   public boolean canUse2() {
      if (super.canUse2() && this.mob.isValidTarget(this.mob.getAttackingTarget())) {
         return true;
      } else {
         return false;
      }
   }
}
