/*
 * A configurable test of whether one living entity may pick another as a target. The with-methods
 * change this object and return it, so the shared HOSTILE instance would change for every user if
 * they were called on it; copy gives an independent instance. Checks run from the cheapest
 * identity and visibility tests to hostility, distance and line of sight.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class TargetPredicate {
    public static final TargetPredicate HOSTILE;
    /**
     * -1 turns off the distance check, because that check only runs when this is above zero.
     */
    private double maxDistance;
    private boolean scaledByDistance;
    private final boolean requiresHostile;
    private static final double MIN_DISTANCE = 2.0;
    private Predicate predicate;
    private boolean requiresLineOfSight;

    public TargetPredicate withoutDistanceScaling() {
        this.scaledByDistance = false;
        return this;
    }

    public TargetPredicate withoutLineOfSight() {
        this.requiresLineOfSight = false;
        return this;
    }

    public static TargetPredicate createAny() {
        return new TargetPredicate(false);
    }

    private TargetPredicate(boolean requiresTarget) {
        this.maxDistance = -1.0;
        this.requiresLineOfSight = true;
        this.scaledByDistance = true;
        this.requiresHostile = requiresTarget;
    }

    public TargetPredicate withPredicate(@Nullable Predicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public TargetPredicate withMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    public static TargetPredicate createHostile() {
        return new TargetPredicate(true);
    }

    static {
        HOSTILE = createHostile();
    }

    /**
     * A null attacker gets only the basic checks and, for hostile predicates, the enemy and
     * difficulty check; it skips distance and line of sight entirely.
     */
    public boolean test(@Nullable LivingEntity pAttacker, LivingEntity target) {
        boolean result;
        block8: {
            block9: {
                block7: {
                    if (pAttacker == target) {
                        return false;
                    }
                    if (! target.canBeSeenByAnyone()) {
                        return false;
                    }
                    if (this.predicate != null && ! this.predicate.test(target)) {
                        return false;
                    }
                    if (pAttacker != null) break block7;
                    if (this.requiresHostile && (! target.canBeSeenAsEnemy() || target.level.getDifficulty() == Difficulty.PEACEFUL)) {
                        return false;
                    }
                    break block8;
                }
                // Non-hostile predicates skip the attack and alliance checks but still apply
                // distance and line of sight.
                if (!this.requiresHostile) break block9;
                if (! pAttacker.canAttack(target)) {
                    return false;
                }
                if (! pAttacker.canAttackType(target.getType())) {
                    return false;
                }
                if (pAttacker.isAlliedTo(target)) {
                    return false;
                }
            }
            if (this.maxDistance > 0.0) {
                double distMul = this.scaledByDistance ? target.getVisibilityPercent(pAttacker) : 1.0;
                // The range is scaled by the target's visibility and never drops below 2; for
                // example, maxDistance 16 and visibility 0.5 give 8, so the squared limit is 64,
                // while visibility 0.1 gives 1.6, which is raised to 2.
                double d1 = Math.max(this.maxDistance * distMul, 2.0);
                double distanceSq = pAttacker.distanceToSqr(target.getX(), target.getY(), target.getZ());
                if (distanceSq > d1 * d1) {
                    return false;
                }
            }
            // Only EquippedMob attackers have sensing, so other attackers pass even when line of
            // sight is required.
            if (this.requiresLineOfSight && pAttacker instanceof EquippedMob && ! ((EquippedMob)pAttacker).getSensing().hasLineOfSight(target)) {
                return false;
            }
        }
        result = true;
        return result;
    }

    public TargetPredicate copy() {
        // Goes back through the factory so the final requiresHostile flag carries over, then
        // copies the mutable settings.
        TargetPredicate targetPredicate = this.requiresHostile ? createHostile() : createAny();
        targetPredicate.maxDistance = this.maxDistance;
        targetPredicate.requiresLineOfSight = this.requiresLineOfSight;
        targetPredicate.scaledByDistance = this.scaledByDistance;
        targetPredicate.predicate = this.predicate;
        return targetPredicate;
    }
}
