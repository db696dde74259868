/*
 * Base for goals that claim the move and jump flags.
 */
package com.prisavo.client;

import java.util.EnumSet;

public abstract class MovementGoal extends Goal {
   public MovementGoal() {
      this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.JUMP));
   }
}
