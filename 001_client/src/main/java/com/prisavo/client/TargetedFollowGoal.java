/*
 * Criterion instance registered under TickTrigger.TICK_ID that carries only the given conditions.
 */
package com.prisavo.client;

public final class TargetedFollowGoal extends AbstractCriterionInstance {
   public TargetedFollowGoal(ConditionList conditions) {
      super(TickTrigger.TICK_ID, conditions);
   }
}
