package com.prisavo.client;

/**
 * Another name for MoveToRandomSpotGoal (in daylight, walk to water found near the mob). The present goal is final, so this one holds one and hands
 * every call on to it.
 */
public final class SeekWaterGoal extends Goal {
    private final Goal goal;

    public SeekWaterGoal(RangedMob mob, double speed) {
        this.goal = new MoveToRandomSpotGoal(mob, speed);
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
