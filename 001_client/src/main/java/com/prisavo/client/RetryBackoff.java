package com.prisavo.client;

import java.util.Random;

/**
 * When a target that could not be reached may be tried again: each attempt pushes the next one
 * further out, by a growing step with some random jitter, and a target not tried for a while is
 * forgotten.
 */
public final class RetryBackoff {
    // The code doesn't give these timings: one second (20 ticks) per step plus up to one second of
    // jitter, and ten seconds without an attempt before the target is forgotten.
    private static final int STEP = 20;
    private static final int JITTER = 20;
    private static final long FORGET_AFTER = 200L;
    private final Random random;
    private long previousAttempt;
    private long nextAttempt;
    private int delay;

    public RetryBackoff(Random random, long time) {
        this.random = random;
        this.previousAttempt = time;
        this.delay = 0;
        this.recordAttempt(time);
    }

    public void recordAttempt(long time) {
        this.previousAttempt = time;
        this.delay += STEP + this.random.nextInt(JITTER);
        this.nextAttempt = time + this.delay;
    }

    public boolean isDue(long time) {
        return time >= this.nextAttempt;
    }

    public boolean wasRecent(long time) {
        return time - this.previousAttempt < FORGET_AFTER;
    }
}
