/*
 * Generates pseudo-random numbers from a 48-bit linear congruential state held in an AtomicLong.
 * Every output method goes through next, which advances the state once and returns its top bits.
 * Wider values combine several calls, and nextGaussian makes two values per round and caches the
 * second. setSeed scrambles the seed and clears that cache, and the constructor calls it so the
 * state starts from the given seed.
 */
package com.prisavo.client;

import java.util.concurrent.atomic.AtomicLong;

public final class LcgRandomSource implements SkippableRandom {
    @Override
    public long nextLong() {
        final long i;
        final int j;
        i = (long)next(32) << 32;
        j = next(32);
        // j is sign-extended when it is added, so a negative low half subtracts from the shifted
        // high half.
        return i + j;
    }

    @Override
    public boolean nextBoolean() {
        return next(1) != 0;
    }

    private int next(final int i) {
        final long l = seed.get();
        // & binds looser than * and +, so the whole product plus increment is masked to 48 bits,
        // and overflow of the long multiply only affects bits that the mask discards.
        final long m = l * MULTIPLIER + INCREMENT & MASK;
        // If another thread changed the state between get and compareAndSet, this throws instead
        // of retrying, so concurrent use fails at once rather than producing a repeated value.
        if (!seed.compareAndSet(l, m)) {
            throw ExceptionHelper.createException("SimpleRandomSource", null);
        }
        // Shift binds looser than minus, so this is m >> (48 - i): next(1) yields the top state
        // bit, and next(32) yields the top 32 bits as a signed int.
        return (int)(m >> STATE_WIDTH - i);
    }

    @Override
    public double nextGaussian() {
        if (haveNextNextGaussian) {
            haveNextNextGaussian = false;
            return nextNextGaussian;
        }
        double d, e, s;

        do {
            d = (2.0D * nextDouble() - 1.0D);
            e = (2.0D * nextDouble() - 1.0D);
            s = (MathUtils.squareDouble(d) + MathUtils.squareDouble(e));
        } while (s >= 1.0D || s == 0.0D);

        final double g = Math.sqrt((-2.0D * Math.log(s)) / s);

        this.nextNextGaussian = (e * g);
        this.haveNextNextGaussian = true;

        return d * g;
    }

    @Override
    public int nextInt() {
        return next(32);
    }

    @Override
    public float nextFloat() {
        return next(STATE_WIDTH / 2) * FLOAT_UNIT;
    }

    @Override
    public int nextInt(final int i) {
        if (i <= 0)
            throw new IllegalArgumentException("Bound must be positive");
        // For a power of two the high bits are used directly: i = 8 gives (8 * next(31)) >> 31,
        // which is the top three of the 31 bits.
        if ((i & -i) == i)
            return (int)((i * (long)next(31)) >> 31);

        int j;
        int k;
        do {
            k = next(31);
            j = k % i;
        } while (k - j + (i - 1) < 0);
        return j;
    }

    @Override
    public double nextDouble() {
        final int i;
        final int j;
        i = next(26);
        j = next(27);
        // 26 + 27 bits give a 53-bit integer, which DOUBLE_UNIT scales into [0, 1).
        return (((long)i << 27) + j) * DOUBLE_UNIT;
    }

    public LcgRandomSource(final long seed) {
       setSeed(seed);
    }

    @Override
    public void setSeed(final long seed) {
        if (!this.seed.compareAndSet(this.seed.get(), ((seed ^ MULTIPLIER) & MASK))) {
           throw ExceptionHelper.createException("SimpleRandomSource", null);
        }
        this.haveNextNextGaussian = false;
    }

    private static final int STATE_WIDTH = 48;

    private static final long MASK = (1L << STATE_WIDTH) - 1L;

    private static final long MULTIPLIER = 0x5DEECE66DL;

    private static final long INCREMENT = 0xBL;

    private static final float FLOAT_UNIT = 1.0F / (1L << (STATE_WIDTH / 2));

    private static final double DOUBLE_UNIT = 1.0D / (1L << 53);

    private final AtomicLong seed = new AtomicLong();

    private double nextNextGaussian;

    private boolean haveNextNextGaussian;
}
