/*
 * Wraps another CooldownGoal so that it only starts after a random delay drawn from a
 * ParticleCounter. Start checks go through canContinue, which counts the delay down. Run, start
 * and stop calls are forwarded to the inner goal. Each onStop rolls a fresh delay before the next
 * run. The running flag, updated from the inner goal's status after each tick, blocks a new start
 * while the inner goal still reports RUNNING.
 */
package com.prisavo.client;

public final class RunSometimesBehavior extends CooldownGoal {
    private boolean running;
    private boolean needsRoll;
    private int delayTicks;
    private final ParticleCounter delayRoller;
    private final CooldownGoal inner;

    private void rollDelay(ServerLevel level) {
        this.delayTicks = this.delayRoller.roll(level.random);
    }

    public RunSometimesBehavior(CooldownGoal inner, boolean firstRun, ParticleCounter delayRoller) {
        super(inner.requirements);
        this.inner = inner;
        // With firstRun true no roll is pending and delayTicks starts at 0, so the first check can
        // pass at once. The two-argument constructor passes false, which makes the first check
        // roll a delay.
        this.needsRoll = !firstRun;
        this.delayRoller = delayRoller;
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return this.inner.shouldTick(level, entity, time);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        // The inner goal's veto comes first, so no roll or countdown happens while it refuses.
        if (!this.inner.canContinue(level, entity)) {
            return false;
        }

        if (this.needsRoll) {
            this.rollDelay(level);
            this.needsRoll = false;
        }

        // The counter decrements only while it is positive and never goes below 0. Example: a roll
        // of 3 becomes 2 and 1 on the first two checks (false), then 0 on the third (true).
        if (this.delayTicks > 0) {
            --this.delayTicks;
        }

        return !this.running && this.delayTicks == 0;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.inner.onStart(level, entity, time);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        this.inner.tickRunning(level, entity, time);
        this.running = this.inner.getStatus() == RunState.RUNNING;
    }

    @Override
    public boolean isOnCooldown(long time) {
        return false;
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        // The next delay is rolled here, at stop time, so the wait counts from the end of the last
        // run.
        this.rollDelay(level);
        this.inner.onStop(level, entity, time);
    }

    @Override
    public String toString() {
        return "RunSometimes: " + this.inner;
    }

    public RunSometimesBehavior(CooldownGoal inner, ParticleCounter delayRoller) {
        this(inner, false, delayRoller);
    }
}
