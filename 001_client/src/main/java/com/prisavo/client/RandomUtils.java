package com.prisavo.client;

import java.util.Random;

public final class RandomUtils {
    /**
     * One Random shared by all callers.
     */
    private static final Random random = new Random();

    /** Returns a random integer between 0 (inclusive) and bound (exclusive). */
    public static int nextInt(int bound) {
        // bound must be positive, or Random throws.
        return random.nextInt(bound);
    }

    /** Reusable Random instance. */
    public static Random getRandom() {
        return random;
    }
}
