package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * The lowest-priority entry of a behaviour list: it needs no memory and, once started, keeps its
 * slot busy until its random end time, so the mob stands idle when nothing else runs.
 */
public final class IdleTask extends CooldownGoal {
    /** Plain idle span in ticks; the callers give none. */
    private static final int MIN_TICKS = 30;
    private static final int MAX_TICKS = 60;

    public IdleTask() {
        super(ImmutableMap.of(), MIN_TICKS, MAX_TICKS);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return entity.isAlive();
    }
}
