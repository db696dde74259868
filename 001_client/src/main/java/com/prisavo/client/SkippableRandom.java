/*
 * A random number source interface whose default skip method advances the sequence by drawing and
 * discarding values.
 */
package com.prisavo.client;

public interface SkippableRandom {

    boolean nextBoolean();

    double nextDouble();

    long nextLong();

    int nextInt(int bound);

    double nextGaussian();

    int nextInt();

    void setSeed(long seed);

    float nextFloat();

    public default void skip(int steps) {
        // Each step uses one nextInt call, so zero or negative steps leave the sequence unchanged.
        for (int i = 0; i < steps; ++i) {
            this.nextInt();
        }
    }
}
