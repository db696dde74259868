package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Needs no memory and, once started, only keeps its slot busy while the mob is alive, until its
 * random end time, so the mob stays idle for that span.
 */
public final class ConditionalTickBehavior extends CooldownGoal {
    /** Plain idle span in ticks; the callers give none. */
    private static final int MIN_TICKS = 20;
    private static final int MAX_TICKS = 60;

    public ConditionalTickBehavior() {
        super(ImmutableMap.of(), MIN_TICKS, MAX_TICKS);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return entity.isAlive();
    }
}
