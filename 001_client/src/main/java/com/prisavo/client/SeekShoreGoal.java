package com.prisavo.client;

/**
 * Another name for ChargeGoal (at night, leave the water for a block with solid ground above it). The present goal is final, so this one hands
 * every call on to one (see DelegatingGoal).
 */
public final class SeekShoreGoal extends DelegatingGoal {
    public SeekShoreGoal(PotionThrowingWitch mob, double speed) {
        super(new ChargeGoal(mob, speed));
    }
}
