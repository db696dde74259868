/*
 * Makes a mob break down a closed door it is standing next to, over a set number of ticks, and
 * then removes that door block. The goal can start only when the base door goal allows it, the
 * world's mobGriefing rule is on, the current difficulty passes the supplied predicate, and the
 * door is shut. It keeps running while the tick count has not passed the duration, the door stays
 * shut, the mob is within 2.0 of the door centre, and the difficulty still passes. Each tick may
 * play effects, and it reports progress in tenths.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public class ConversionGoal extends DoorInteractGoal
{
    /**
     * Lower bound on the run length. With customDuration at its default of -1, or at 100, the goal
     * runs 240 ticks; with 300 it runs 300.
     */
    private static final int MIN_DURATION = 240;
    private final Predicate targetFilter;
    public int customDuration;
    /**
     * Starts at -1 so that the first tick, whose progress is 0, always sends an update.
     */
    public int lastProgress;
    public int ticks;

    private boolean matchesDifficulty(final Difficulty difficulty) {
        return this.targetFilter.test(difficulty);
    }

    @Override
    public boolean canUse() {
        return super.canUse() && mob.level.getWorldData().getBoolean(GameRules.mobGriefing) && this.matchesDifficulty(mob.level.getDifficulty()) && !this.isDoorOpen();
    }
    
    public ConversionGoal(final EquippedMob mob, final Predicate targetFilter) {
        super(mob);
        this.lastProgress = -1;
        this.customDuration = -1;
        this.targetFilter = targetFilter;
    }
    
    public ConversionGoal(final EquippedMob mob, final int customDuration, final Predicate targetFilter) {
        this(mob, targetFilter);
        this.customDuration = customDuration;
    }

    @Override
    public void start() {
        super.start();
        this.ticks = 0;
    }

    public int getDuration() {
        return Math.max(MIN_DURATION, this.customDuration);
    }

    @Override
    public boolean canContinueToUse() {
        return this.ticks <= this.getDuration() && !this.isDoorOpen() && doorPos.closerThanCenter(mob.position(), 2.0) && this.matchesDifficulty(mob.level.getDifficulty());
    }

    @Override
    public void tick() {
        super.tick();
        if (mob.getRandom().nextInt(20) == 0) {
            mob.level.levelEventAt(1019, doorPos, 0);
            if (!mob.swinging) {
                mob.swing(mob.getUsedItemHand());
            }
        }
        ++this.ticks;
        // Progress in tenths, cut down to an int. With 240 ticks, tick 24 gives 1 and tick 240
        // gives 10.
        final int n = (int)(this.ticks / (float)this.getDuration() * 10.0f);
        if (n != this.lastProgress) {
            mob.level.levelEvent(mob.getId(), doorPos, n);
            this.lastProgress = n;
        }
        // Tests for exact equality, and canContinueToUse allows ticks equal to the duration, so
        // the block is removed once, on that tick.
        if (this.ticks == this.getDuration() && this.matchesDifficulty(mob.level.getDifficulty())) {
            mob.level.removeBlock(doorPos, false);
            mob.level.levelEventAt(1021, doorPos, 0);
            mob.level.levelEventAt(2001, doorPos, CustomBlock.getStateId(mob.level.getState(doorPos)));
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Sends -1 as the progress value whenever the goal ends, whether it finished or was cut
        // short.
        mob.level.levelEvent(mob.getId(), doorPos, -1);
    }
}
