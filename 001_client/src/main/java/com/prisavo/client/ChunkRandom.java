/*
 * A Random subclass that counts calls to next and can reseed itself in several ways from a seed
 * and integer inputs, each method setting the new seed and returning it. Because nextLong and the
 * other draw methods go through next, the counter includes draws made inside the seeding methods.
 */
package com.prisavo.client;

import java.util.Random;

public final class ChunkRandom
extends Random
implements SkippableRandom {
    private int callCount;

    public long seedFromPosition(long seed, int n, int n2) {
        this.setSeed(seed);
        // Or-ing with 1 makes both multipliers odd; addition binds tighter than xor, so the two
        // products are summed and only then xored with seed.
        long mixed = n * (this.nextLong() | 1L) + n2 * (this.nextLong() | 1L) ^ seed;
        this.setSeed(mixed);
        return mixed;
    }

    public long seedMixed3(long seed, int n, int n2, int n3) {
        this.setSeed(seed);
        // Unlike seedFromPosition, the multipliers are not forced odd and the three products are
        // combined with xor.
        long mixed = n * this.nextLong() ^ n2 * this.nextLong() ^ n3 * this.nextLong() ^ seed;
        this.setSeed(mixed);
        return mixed;
    }

    public ChunkRandom() {
    }

    public long seedFromChunk(int n, int n2) {
        // Example: seedFromChunk(1, 0) sets and returns 341873128712.
        long result = n * 341873128712L + n2 * 132897987541L;
        this.setSeed(result);
        return result;
    }

    public ChunkRandom(long seed) {
        super(seed);
    }

    @Override
    public int next(int n) {
        ++this.callCount;
        return super.next(n);
    }

    public long seedWithOffset(long seed, int n, int n2, int n3) {
        long mixed = n * 341873128712L + n2 * 132897987541L + seed + n3;
        this.setSeed(mixed);
        return mixed;
    }

    public static Random create(int x, int y, long worldSeed, long salt) {
        // The x and y products are computed in int and can wrap before widening to long; salt is
        // xored with the whole sum.
        long seed = worldSeed + (long)(x * x * 4987142) + (long)(x * 5947611) + (long)(y * y) * 4392871L + (long)(y * 389711) ^ salt;
        return new Random(seed);
    }

    public int getCallCount() {
        return this.callCount;
    }

    public long mixSeed(long seed, int n, int n2) {
        this.setSeed(seed);
        long mixed = n * this.nextLong() ^ n2 * this.nextLong() ^ seed;
        this.setSeed(mixed);
        return mixed;
    }

    public long seedFor(long seed, int n, int n2) {
        // Example: seed 5, n 2, n2 3 gives 5 + 2 + 30000 = 30007.
        long result = seed + n + (long)(10000 * n2);
        this.setSeed(result);
        return result;
    }
}
