/*
 * A goal that makes a mob stop and drink or eat from the ground for a fixed run. canUse fires
 * rarely: 1 in 50 ticks for raiders and 1 in 1000 otherwise. It also needs tall grass at the mob's
 * block or a grass block below it. start sets a 40-tick timer, sends entity event 10 and stops
 * navigation. tick counts the timer down, and on the tick it reaches 4 it removes the tall grass
 * or turns the grass below to dirt, but only when mobGriefing allows. Either way the mob's special
 * AI is updated and its drink stack goes in the main hand.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.function.Predicate;

public final class WitchDrinkGoal extends Goal {
    private final EquippedMob mob;
    private int drinkTimer;
    private final Level world;

    public WitchDrinkGoal(EquippedMob Witch) {
        this.mob = Witch;
        this.world = Witch.level;
        // The goal claims movement, looking and jumping, so goals needing these cannot run at the
        // same time.
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK, GoalFlag.JUMP));
    }

    @Override
    public void start() {
        this.drinkTimer = 40;
        this.world.onEntityEvent(this.mob, (byte)10);
        this.mob.getRootNavigation().stop();
    }

    /**
     * Reset the task's internal state. Called when this task is interrupted by another one
     */
    @Override
    public void stop() {
        this.drinkTimer = 0;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal runs until the timer counts down to zero.
        return this.drinkTimer > 0;
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick() {
        // Clamped at zero so the timer never goes negative after the countdown ends.
        this.drinkTimer = Math.max(0, this.drinkTimer - 1);
        // From 40 this is reached on the 36th tick after start, and only once per run.
        if (this.drinkTimer == 4) {
            BlockPos body = this.mob.getBlockPos();
            if (targetPredicate.test(this.world.getState(body))) {
                if (this.world.getWorldData().getBoolean(GameRules.mobGriefing)) {
                    // The false flag removes the tall grass without dropping items.
                    this.world.destroyBlock(body, false);
                }

                // This runs even when mobGriefing is off, so the mob still behaves as if it ate.
                this.mob.updateSpecialAi();
                this.mob.setItemInHand(HandSlot.MAIN_HAND, this.mob.getDrinkStack());
            } else {
                BlockPos client = body.down();


                if (this.world.getState(client).is(Blocks.GRASS_BLOCK)) {
                    if (this.world.getWorldData().getBoolean(GameRules.mobGriefing)) {
                        // Level event 2001 is fired with the grass block state's id before the
                        // block is replaced.
                        this.world.levelEventAt(2001, client, CustomBlock.getStateId(Blocks.GRASS_BLOCK.defaultBlockState()));
                        // Flag 2 is passed to setBlock when the grass below is turned into dirt.
                        this.world.setBlock(client, Blocks.DIRT.defaultBlockState(), 2);
                    }

                    this.mob.updateSpecialAi();
                    this.mob.setItemInHand(HandSlot.MAIN_HAND, this.mob.getDrinkStack());
                }
            }

        }
    }

    private static final int DRINK_DURATION = 40;
    private static final Predicate targetPredicate = BlockStatePredicate.of(Blocks.TALL_GRASS);
    /**
     * Returns whether the goal should begin execution.
     */
    @Override
    public boolean canUse() {
        // nextInt(n) is zero with probability 1 in n, so raiders try 50 ticks apart on average and
        // other mobs 1000.
        if (this.mob.getRandom().nextInt(this.mob.isRaider() ? 50 : 1000) != 0) {
            return false;
        } else {
            BlockPos mob = this.mob.getBlockPos();
            // Tall grass at the mob's own block is checked first, and the grass block below is
            // checked only when that fails.
            return targetPredicate.test(this.world.getState(mob)) ? true : this.world.getState(mob.down()).is(Blocks.GRASS_BLOCK);
        }

    }

    public int getDrinkTimer() {
        return this.drinkTimer;
    }
}
