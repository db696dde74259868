package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntRBTreeSet;
import it.unimi.dsi.fastutil.ints.IntSortedSet;

import java.util.stream.IntStream;

/**
 * A set of gradient-noise octaves (NoiseFunction) summed into one value, built like OctaveNoise
 * builds its simplex octaves: octave n runs at frequency 2^n, the octaves are indexed from the
 * highest one down (index 0 is the highest octave of the set, index i the octave i below it), and
 * their weights double as the frequency halves and add up to 1, so the sum stays roughly in
 * [-1, 1]. An octave the set leaves out gets no noise; its draws are skipped so the others keep
 * their place in the random stream.
 */
public class PerlinOctaves implements QuadInterpolator {
    /**
     * Coordinates are wrapped into a window of this size before sampling, so far-away positions
     * keep their precision (plain value: 2^25 blocks).
     */
    private static final double WRAP_SIZE = 33554432.0D;
    private final NoiseFunction[] octaves;
    private final double highestFrequency;
    private final double lowestWeight;

    public PerlinOctaves(SkippableRandom random, IntStream octaveNumbers) {
        this(random, new IntRBTreeSet(octaveNumbers.toArray()));
    }

    private PerlinOctaves(SkippableRandom random, IntSortedSet octaveNumbers) {
        if (octaveNumbers.isEmpty()) {
            throw new IllegalArgumentException("Need some octaves!");
        }
        int lowest = octaveNumbers.firstInt();
        int highest = octaveNumbers.lastInt();
        this.octaves = new NoiseFunction[highest - lowest + 1];
        // Built from the lowest octave up.
        for (int number = lowest; number <= highest; ++number) {
            if (octaveNumbers.contains(number)) {
                this.octaves[highest - number] = new NoiseFunction(random);
            } else {
                random.skip(NoiseFunction.DRAWS_PER_OCTAVE);
            }
        }
        this.highestFrequency = Math.pow(2.0D, highest);
        this.lowestWeight = 1.0D / (Math.pow(2.0D, this.octaves.length) - 1.0D);
    }

    /**
     * The octave at the index (0 = the highest octave), or null when the set leaves it out or the
     * index lies outside the set.
     */
    public NoiseFunction getOctave(int index) {
        return index >= 0 && index < this.octaves.length ? this.octaves[index] : null;
    }

    /**
     * The coordinate moved by whole windows of WRAP_SIZE so it lies within half a window of 0.
     */
    public static double wrap(double coordinate) {
        return coordinate - Math.floor(coordinate / WRAP_SIZE + 0.5D) * WRAP_SIZE;
    }

    /**
     * The weighted sum of the octaves at the point; yStep and yLimit are handed to each octave
     * scaled by its frequency (see NoiseFunction.sample).
     */
    public double sample(double x, double y, double z, double yStep, double yLimit) {
        double sum = 0.0D;
        double frequency = this.highestFrequency;
        double weight = this.lowestWeight;
        for (NoiseFunction octave : this.octaves) {
            if (octave != null) {
                sum += octave.sample(wrap(x * frequency), wrap(y * frequency), wrap(z * frequency), yStep * frequency, yLimit * frequency) * weight;
            }
            frequency /= 2.0D;
            weight *= 2.0D;
        }
        return sum;
    }

    public double sample(double x, double y, double z) {
        return this.sample(x, y, z, 0.0D, 0.0D);
    }

    /**
     * As a surface noise: the first two values are the horizontal position, the last two the y step
     * and y limit of a sample taken at y 0.
     */
    @Override
    public double interpolate(double x, double y, double z, double w) {
        return this.sample(x, y, 0.0D, z, w);
    }
}
