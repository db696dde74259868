package com.prisavo.client;

/**
 * Another name for PathToTargetGoal (at night, with a target in range, swim up while below the given height). The present goal is final, so this one hands
 * every call on to one (see DelegatingGoal).
 */
public final class SwimUpGoal extends DelegatingGoal {
    public SwimUpGoal(PotionThrowingWitch mob, double speed, int maxRange) {
        super(new PathToTargetGoal(mob, speed, maxRange));
    }
}
