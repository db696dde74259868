package com.prisavo.client;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A whole number drawn evenly from min to max, both included: how many particles to spawn, or how
 * many ticks a memory, cooldown or anger lasts.
 */
public final class ParticleCounter {
    private final int minInclusive;
    private final int maxInclusive;

    private ParticleCounter(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static ParticleCounter of(int minInclusive, int maxInclusive) {
        return new ParticleCounter(minInclusive, maxInclusive);
    }

    public static ParticleCounter range(int minInclusive, int maxInclusive) {
        return of(minInclusive, maxInclusive);
    }

    public int sample(Random random) {
        return this.minInclusive + random.nextInt(this.maxInclusive - this.minInclusive + 1);
    }

    public int getCount(Random random) {
        return this.sample(random);
    }

    public int getValue(Random random) {
        return this.sample(random);
    }

    public int nextSample(Random random) {
        return this.sample(random);
    }

    public int roll(Random random) {
        return this.sample(random);
    }

    /**
     * A draw from the calling thread's own random, for callers that hand in none.
     */
    public int roll() {
        return this.sample(ThreadLocalRandom.current());
    }

    public int rollGrowth(Random random) {
        return this.sample(random);
    }

    public int getMinRange() {
        return this.minInclusive;
    }

    public int getMaxRange() {
        return this.maxInclusive;
    }
}
