package com.prisavo.client;

/**
 * A goal under another name for a present goal that is final: it holds one and hands every call on to it.
 */
public abstract class DelegatingGoal extends Goal {
    private final Goal goal;

    protected DelegatingGoal(Goal goal) {
        this.goal = goal;
        this.setFlags(goal.getFlags());
    }

    @Override
    public boolean canUse() {
        return this.goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return this.goal.canContinueToUse();
    }

    @Override
    public boolean isInterruptable() {
        return this.goal.isInterruptable();
    }

    @Override
    public void start() {
        this.goal.start();
    }

    @Override
    public void stop() {
        this.goal.stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return this.goal.requiresUpdateEveryTick();
    }

    @Override
    public void tick() {
        this.goal.tick();
    }
}
