package com.prisavo.client;

import java.util.EnumSet;

/**
 * Now and then an idle GeneticAnimal standing on the ground sits down for a while: its sit flag
 * drives the sit animation and holds its move control. Gaining a target stands it up again, and so
 * does a player's touch (GeneticAnimal.interactWithPlayer).
 */
public final class GeneticSitGoal extends Goal {
    /** One chance in this many, per check, to sit down; a plain value, as the code gives none. */
    private static final int SIT_CHANCE = 400;
    /** The shortest and the longest sit, in ticks; plain values. */
    private static final int MIN_SIT_TICKS = 100;
    private static final int MAX_SIT_TICKS = 300;
    private final GeneticAnimal mob;
    private int sitTicks;

    public GeneticSitGoal(GeneticAnimal mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        return this.mob.isIdle() && GeneticAnimal.isReturning(this.mob) && this.mob.getAttackingTarget() == null
                && GeneticAnimal.getRandomForEat(this.mob).nextInt(SIT_CHANCE) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return this.sitTicks > 0 && this.mob.isSitting2() && this.mob.getAttackingTarget() == null;
    }

    @Override
    public void start() {
        super.start();
        this.sitTicks = MIN_SIT_TICKS + GeneticAnimal.getRandomForEat(this.mob).nextInt(MAX_SIT_TICKS - MIN_SIT_TICKS + 1);
        this.mob.getNavigation().stop();
        this.mob.setSitting(true);
    }

    @Override
    public void tick() {
        --this.sitTicks;
    }

    @Override
    public void stop() {
        super.stop();
        this.mob.setSitting(false);
    }
}
