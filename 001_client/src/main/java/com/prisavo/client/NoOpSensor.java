/*
 * Timed sensor that does nothing when its timer fires and declares no target classes.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class NoOpSensor extends TimedSearcher {
    @Override
    public void onTimerFired(final ServerLevel level, final LivingEntity livingEntity) {
    }

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of();
    }
}
