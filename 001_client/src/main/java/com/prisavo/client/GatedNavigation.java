/*
 * A follow-target goal that picks visible targets and gives way whenever its mob is trusting.
 */
package com.prisavo.client;

import java.util.function.Predicate;

/**
 * An {@link FollowTargetGoal} variant that never activates while the owning mob is trusting.
 *
 */
public final class GatedNavigation extends FollowTargetGoal {
    private final TrustingMob gate;

    public GatedNavigation(TrustingMob gate, Class targetType, float range, double speedModifier, double pathTolerance) {
        super(gate, targetType, range, speedModifier, pathTolerance, (Predicate<LivingEntity>) EntityPredicates.IS_VISIBLE_TARGET::test);
        this.gate = gate;
    }

    @Override
    public boolean canUse() {
        // The trust check runs first, so super.canUse is skipped while the mob is trusting.
        return !gate.isTrusting() && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        // A goal already running also stops as soon as the mob becomes trusting.
        return !gate.isTrusting() && super.canContinueToUse();
    }
}
