package com.prisavo.client;

/**
 * Another name for ChargeGoal (at night, leave the water for a block with solid ground above it). The present goal is final, so this one holds one and hands
 * every call on to it.
 */
public final class SeekShoreGoal extends Goal {
    private final Goal goal;

    public SeekShoreGoal(PotionThrowingWitch mob, double speed) {
        this.goal = new ChargeGoal(mob, speed);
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
