/*
 * AI goal for a Puffer that can start while at least one LivingEntity inside the puffer's bounding
 * box, grown by 2.0, passes Puffer.targetQuery. Starting and stopping only change the puffer's
 * inflateTicks and stateTicks counters.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class SeekTargetGoal extends Goal {
    private final Puffer puffer;

    public SeekTargetGoal(Puffer puffer) {
        this.puffer = puffer;
    }

    @Override
    public void stop() {
        this.puffer.inflateTicks = 0;
    }

    @Override
    public boolean canUse() {
        return !puffer.level.getEntitiesOfClass(LivingEntity.class, puffer.getBoundingBox().grow(2.0D), (Predicate<LivingEntity>) (livingEntity) -> {
            return Puffer.targetQuery.test(puffer, livingEntity);
        }).isEmpty();
    }

    @Override
    public void start() {
        // Starting sets inflateTicks to 1 and restarts stateTicks. stop puts inflateTicks
        // back to 0.
        this.puffer.inflateTicks = 1;
        this.puffer.stateTicks = 0;
    }
}
