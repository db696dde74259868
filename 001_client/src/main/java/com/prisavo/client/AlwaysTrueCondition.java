/*
 * A CooldownGoal with no memory requirements whose shouldTick check always returns true, so only
 * the runtime bounds passed to the superclass limit it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class AlwaysTrueCondition
extends CooldownGoal {
    @Override
    public boolean shouldTick(ServerLevel serverWorld, LivingEntity livingEntity, long time) {
        return true;
    }

    public AlwaysTrueCondition(int minRuntime, int maxRuntime) {
        super(ImmutableMap.of(), minRuntime, maxRuntime);
    }
}
