package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Needs no memory and, once started, only keeps its slot busy for a random span between the given
 * minimum and maximum ticks, so the mob waits idle for that time before the entry can run again.
 */
public final class CooldownTimerGoal extends CooldownGoal {
    public CooldownTimerGoal(int minDuration, int maxDuration) {
        super(ImmutableMap.of(), minDuration, maxDuration);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return entity.isAlive();
    }
}
