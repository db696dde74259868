package com.prisavo.client;

import java.util.Random;

/**
 * The client's random source, which also counts the client ticks run since it was last reset: the
 * client resets it when the server places the player (a position packet), and tick-based
 * cooldowns (CooldownTracker2) read the count.
 */
public final class LiveTickRandom extends Random {
    private int ticks;

    /** One more client tick has run. */
    public void tick() {
        this.ticks++;
    }

    /** The client ticks run since the last reset; 0 before the first one. */
    public int currentTick() {
        return this.ticks;
    }

    /** Starts the count again from 0. */
    public void reset() {
        this.ticks = 0;
    }
}
