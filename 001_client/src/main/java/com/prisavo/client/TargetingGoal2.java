/*
 * Target goal for a mercenary leashed to a WanderingTrader. It takes up the trader's current
 * target only after the trader's attack count has changed since the last reset. reset hands that
 * target to the mob and records the count, so the goal does not fire again until the trader
 * attacks again.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class TargetingGoal2 extends TargetGoal
{
    private LivingEntity target;
    private final Mercenary mercenary;
    private int lastAttackCount;

    public TargetingGoal2(final Mercenary mob) {
        super(mob, false);
        this.setFlags(EnumSet.of(GoalFlag.TARGET));
        this.mercenary = mob;
    }

    @Override
    public void reset() {
        // Uses the target cached by the last canUse, so reset must follow a canUse call.
        this.mob.setAngerTargetInternal(this.target);
        final Entity entity = this.mercenary.getLeashHolder();
        if (entity instanceof WanderingTrader) {
            // Saving the count here stops canUse from returning true again until the trader's
            // count moves on.
            this.lastAttackCount = ((WanderingTrader)entity).getAttackCount();
        }
        super.reset();
    }
    
    @Override
    public boolean canUse() {
        if (!this.mercenary.hasLeashHolder()) {
            return false;
        }
        final Entity entity = this.mercenary.getLeashHolder();
        if (!(entity instanceof WanderingTrader)) {
            return false;
        }
        final WanderingTrader traderllamaentity = (WanderingTrader)entity;
        // The target is stored even when this returns false.
        this.target = traderllamaentity.getTarget();
        // Example: the saved count is 3. While the trader stays at 3 this is false, and once it
        // reaches 4 it is true if the target passes the HOSTILE check. Because lastAttackCount
        // starts at 0, a trader with a nonzero count can trigger at once.
        return traderllamaentity.getAttackCount() != this.lastAttackCount && this.isValidTarget(this.target, TargetPredicate.HOSTILE);
    }
}
