/*
 * Seeded random and cache context for layered integer generation. The constructor mixes the world
 * seed with the entropy value into seed and builds a noise source from the entropy. updateTimers
 * derives the running state from seed and two values, and resolveId draws from that state. Every
 * BoundedIntCache made here shares one map, whose default for missing keys is Integer.MIN_VALUE.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2IntLinkedOpenHashMap;

public final class SeededRandomContext
        implements
            PoseProvider {
    private final SimplexNoise source;
    private final Long2IntLinkedOpenHashMap cache;
    private final int scale;
    private static final int MAX_SIZE = 1024;
    /**
     * Zero until updateTimers runs; each resolveId call steps it.
     */
    private long state;
    private final long seed;

    // Scrambles the world seed with the entropy value through repeated LCG steps.
    private static long mixSeed(long worldSeed, long entropy) {
        long mixed = LcgRandom.lcgStep(entropy, entropy);
        mixed = LcgRandom.lcgStep(mixed, entropy);
        mixed = LcgRandom.lcgStep(mixed, entropy);
        worldSeed = LcgRandom.lcgStep(worldSeed, mixed);
        worldSeed = LcgRandom.lcgStep(worldSeed, mixed);
        return LcgRandom.lcgStep(worldSeed, mixed);
    }

    @Override
    public void updateTimers(long worldTime, long gameTime) {
        // Rebuilt from seed on every call, so the same pair of values always gives the same
        // sequence of draws.
        state = LcgRandom.lcgStep(LcgRandom.lcgStep(LcgRandom.lcgStep(LcgRandom.lcgStep(seed, worldTime), gameTime), worldTime), gameTime);
    }

    // Returns a value in [0, index) and advances the internal state.
    @Override
    public int resolveId(int index) {
        int result;
        // Takes the bits above the lowest 24; an index of zero makes floorMod throw
        // ArithmeticException.
        result = Math.floorMod(state >> 24, index);
        state = LcgRandom.lcgStep(state, seed);
        return result;
    }

    @Override
    public SimplexNoise createSupplier() {
        return source;
    }

    @Override
    public BoundedIntCache getPose(ValueGenerator eval) {
        return new BoundedIntCache(cache, scale, eval);
    }

    @Override
    public BoundedIntCache getPoseOr(ValueGenerator eval, Merger prev) {
        return this.createScaled(eval, (BoundedIntCache)prev);
    }

    @Override
    public BoundedIntCache getPoseWithFallback(ValueGenerator eval, Merger prev, Merger fallback) {
        return this.combineScaled(eval, (BoundedIntCache)prev, (BoundedIntCache)fallback);
    }

    public BoundedIntCache createScaled(ValueGenerator prev, BoundedIntCache eval) {
        // Capacity is four times the previous cache's, capped at 1024: 25 gives 100, and 300 gives
        // 1024.
        return new BoundedIntCache(this.cache, Math.min(1024, eval.getCapacity() * 4), prev);
    }

    public BoundedIntCache combineScaled(ValueGenerator prev, BoundedIntCache eval, BoundedIntCache fallback) {
        // Uses the larger of the two capacities before scaling: 100 and 40 give 400.
        return new BoundedIntCache(this.cache, Math.min(1024, Math.max(eval.getCapacity(), fallback.getCapacity()) * 4), prev);
    }

    public SeededRandomContext(int scale, long worldSeed, long entropy) {
        this.seed = SeededRandomContext.mixSeed(worldSeed, entropy);
        this.source = new SimplexNoise(new LcgRandomSource(entropy));
        // Small initial size with a low load factor; every cache built from this context writes
        // into this one map.
        this.cache = new Long2IntLinkedOpenHashMap(16, 0.25f);
        this.cache.defaultReturnValue(Integer.MIN_VALUE);
        this.scale = scale;
    }
}
