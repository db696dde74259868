package com.prisavo.client;

import java.util.EnumSet;

/**
 * Base of the mob AI tasks that GoalManager runs through PriorityWrapper: a subclass says when it can
 * run (canUse/canContinueToUse), what it does (start/tick/stop), and which GoalFlag controls it holds.
 */
public abstract class Goal {
    private final EnumSet<GoalFlag> flags = EnumSet.noneOf(GoalFlag.class);

    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return this.canUse();
    }

    public boolean isInterruptable() {
        return true;
    }

    /**
     * Hands on to reset, the start step of the goals that name it so.
     */
    public void start() {
        this.reset();
    }

    /**
     * Sets the goal up as it starts; a goal that has nothing to set up leaves it as it is.
     */
    public void reset() {
    }

    /**
     * Hands on to resetTask, the end step of the goals that name it so.
     */
    public void stop() {
        this.resetTask();
    }

    /**
     * Clears the goal as it ends; a goal that has nothing to clear leaves it as it is.
     */
    public void resetTask() {
    }

    public boolean requiresUpdateEveryTick() {
        return false;
    }

    public void tick() {
    }

    public void setFlags(EnumSet flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet getFlags() {
        return this.flags;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
