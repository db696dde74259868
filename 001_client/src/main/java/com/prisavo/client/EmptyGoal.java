package com.prisavo.client;

/**
 * The goal that GoalManager puts in for a flag no goal holds: it never runs.
 */
public final class EmptyGoal extends Goal {
    @Override
    public boolean canUse() {
        return false;
    }
}
