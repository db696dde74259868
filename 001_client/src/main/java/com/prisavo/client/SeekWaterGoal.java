package com.prisavo.client;

/**
 * Another name for MoveToRandomSpotGoal (in daylight, walk to water found near the mob). The present goal is final, so this one hands
 * every call on to one (see DelegatingGoal).
 */
public final class SeekWaterGoal extends DelegatingGoal {
    public SeekWaterGoal(RangedMob mob, double speed) {
        super(new MoveToRandomSpotGoal(mob, speed));
    }
}
