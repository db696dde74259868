/*
 * A goal for a slime that sets its movement control's speed to 1 every tick while the slime is out
 * of water. It claims the jump and move flags.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class LeapGoal extends Goal {
   private final SlimeEntity slime;

   public LeapGoal(SlimeEntity slime) {
      super();
      this.slime = slime;
      this.setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
   }

   @Override
   public boolean canUse() {
      return !this.slime.isInWater();
   }

   @Override
   public void tick() {
      ((HeadTurnAnimation)this.slime.getRootMoveControl()).setSpeed((double)1.0F);
   }
}
