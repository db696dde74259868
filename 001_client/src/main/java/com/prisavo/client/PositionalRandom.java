package com.prisavo.client;

/**
 * The random the noise router builds its noises from: a view over the generator's chunk random, so
 * every noise built from it draws from that random in the order it is built (after the noises the
 * generator builds itself).
 */
public final class PositionalRandom implements SkippableRandom {
    private final ChunkRandom source;

    public PositionalRandom(ChunkRandom source) {
        this.source = source;
    }

    @Override
    public boolean nextBoolean() {
        return this.source.nextBoolean();
    }

    @Override
    public double nextDouble() {
        return this.source.nextDouble();
    }

    @Override
    public long nextLong() {
        return this.source.nextLong();
    }

    @Override
    public int nextInt(int bound) {
        return this.source.nextInt(bound);
    }

    @Override
    public double nextGaussian() {
        return this.source.nextGaussian();
    }

    @Override
    public int nextInt() {
        return this.source.nextInt();
    }

    @Override
    public void setSeed(long seed) {
        this.source.setSeed(seed);
    }

    @Override
    public float nextFloat() {
        return this.source.nextFloat();
    }
}
