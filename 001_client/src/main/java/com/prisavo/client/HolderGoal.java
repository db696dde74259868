package com.prisavo.client;

import java.util.EnumSet;

/**
 * Target goal of a summoned mob: it takes on whatever its holder's summoner is attacking, so the
 * summoned mob fights for the one that called it.
 */
public final class HolderGoal extends TargetGoal {
    private static final TargetPredicate summonerTargetFilter = TargetPredicate.createHostile().withoutLineOfSight().withoutDistanceScaling();
    private final BoundedLifetimeMob holder;

    public HolderGoal(EquippedMob mob, BoundedLifetimeMob holder) {
        super(mob, false);
        this.holder = holder;
        this.setFlags(EnumSet.of(GoalFlag.TARGET));
    }

    @Override
    public boolean canUse() {
        EquippedMob summoner = this.holder.getSummoner();
        return summoner != null && summoner.getAttackingTarget() != null && this.isValidTarget(summoner.getAttackingTarget(), summonerTargetFilter);
    }

    @Override
    public void reset() {
        this.mob.setAngerTargetInternal(this.holder.getSummoner().getAttackingTarget());
        super.reset();
    }
}
