package com.prisavo.client;

/**
 * Both checks (start and continue) add a requirement that the witch's attacking target passes isValidTarget.
 */
public final class GuardedMoveGoal extends MeleeAttackGoal {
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
   public boolean canContinueToUse() {
      if (super.canContinueToUse() && this.mob.isValidTarget(this.mob.getAttackingTarget())) {
         return true;
      } else {
         return false;
      }
   }
}
