/*
 * A melee attack goal for the rabbit type, built with fixed arguments 1.4 and true, whose squared
 * reach is 4 plus the target's bounding-box width, for example 4.6 against a 0.6-wide target.
 */
package com.prisavo.client;

public final class RangeBoostModifier extends MeleeAttackGoal {
    @Override
    public double getAttackReachSqr(LivingEntity entity) {
        return  4.0f + entity.getBbWidth();
    }

    public RangeBoostModifier(KillerRabbitEntity entity) {
        super(entity,1.4,true);
    }
}
