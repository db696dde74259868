package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Which living entities a flame spirit takes as its target: ones fire can hurt, other than flame
 * spirits, and not so close that its charged beam has no room (beyond 3 blocks, a plain value; the
 * code names none).
 */
public final class FlameTargetSelector implements Predicate<LivingEntity> {
    private static final double MIN_DISTANCE_SQR = 9.0D;
    private final FlameSpirit spirit;

    public FlameTargetSelector(FlameSpirit spirit) {
        this.spirit = spirit;
    }

    @Override
    public boolean test(LivingEntity target) {
        return target != null && !(target instanceof FlameSpirit) && !target.fireImmune()
                && target.distanceToSqr(this.spirit) > MIN_DISTANCE_SQR;
    }
}
