package com.prisavo.client;

/**
 * Another name for PathToTargetGoal (at night, with a target in range, swim up while below the given height). The present goal is final, so this one holds one and hands
 * every call on to it.
 */
public final class SwimUpGoal extends Goal {
    private final Goal goal;

    public SwimUpGoal(PotionThrowingWitch mob, double speed, int maxRange) {
        this.goal = new PathToTargetGoal(mob, speed, maxRange);
        this.setFlags(this.goal.getFlags());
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
