/*
 * Makes the wrapped animal pounce, but only while it is ready and idle and a random roll succeeds.
 * canContinueToUse returns false, so the goal ends right after start.
 */
package com.prisavo.client;

public final class AmbientGoal extends Goal {
   private final GeneticAnimal mob;

   public AmbientGoal(GeneticAnimal mob) {
      this.mob = mob;
   }

   @Override
   public boolean canUse() {
      if (!this.mob.isReady()) {
         return false;
      } else if (!this.mob.isIdle()) {
         return false;
      } else {
         // A weak animal gets an extra 1-in-500 roll from its mutation random, before the
         // 1-in-6000 roll that every animal gets.
         if (this.mob.isWeak() && GeneticAnimal.getRandomForMutation(this.mob).nextInt(500) == 1) {
            return true;
         }

         if (GeneticAnimal.getRandomForHunt(this.mob).nextInt(6000) == 1) {
            return true;
         }

         return false;
      }
   }

   @Override
   public boolean canContinueToUse() {
      return false;
   }

   @Override
   public void start() {
      this.mob.setPouncing(true);
   }
}
