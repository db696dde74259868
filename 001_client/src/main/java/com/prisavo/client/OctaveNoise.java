/*
 * Fractal noise built from simplex octaves. The constructor takes sorted octave indices and fills
 * slot i with octave lastInt minus i, leaving absent octaves null. Sampling walks the slots,
 * halving frequency and doubling weight at each step, so each present octave is sampled at
 * frequency 2^octave.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.ints.IntRBTreeSet;
import it.unimi.dsi.fastutil.ints.IntSortedSet;

import java.util.List;
import java.util.stream.IntStream;

public final class OctaveNoise implements QuadInterpolator {

    private final double valueFactor;
    private final double lowestFrequency;
    private final SimplexNoise[] octaves;

    private OctaveNoise(SkippableRandom random, IntSortedSet octaveSet) {

        if (octaveSet.isEmpty()) { throw new IllegalArgumentException("Need some octaves!"); }

        // Example {-3,-2,-1,0}: first 3, last 0, four slots; slot 0 holds octave 0 and slots 1 to
        // 3 hold octaves -1, -2 and -3.
        int largestFirstOctave = -octaveSet.firstInt();
        int largestLastOctave = octaveSet.lastInt();
        int totalNumberOfOctaves = largestFirstOctave + largestLastOctave + 1;

        if (totalNumberOfOctaves < 1) {
            throw new IllegalArgumentException("Total number of octaves needs to be >= 1");
        } else {
            // Built even when octave 0 is absent, so it always consumes draws from random and can
            // seed the positive octaves below.
            SimplexNoise firstPerlinNoiseSampler = new SimplexNoise(random);

            int k = largestLastOctave;
            this.octaves = new SimplexNoise[totalNumberOfOctaves];
            if (largestLastOctave >= 0 && largestLastOctave < totalNumberOfOctaves && octaveSet.contains(0)) {
                this.octaves[largestLastOctave] = firstPerlinNoiseSampler;
            }

            for(int l = largestLastOctave + 1; l < totalNumberOfOctaves; ++l) {
                // Slots past lastInt hold the octaves below it, drawn from random in order; an
                // absent octave advances random by 262 instead.
                if (l >= 0 && octaveSet.contains(k - l)) { this.octaves[l] = new SimplexNoise(random); } else { random.skip(262); }
            }

            if (largestLastOctave > 0) {
                // The first sampler's value at its own offsets, times 2^63 and truncated to a
                // long, seeds a separate random for the positive octaves.
                long seed = (long) (firstPerlinNoiseSampler.noise3D(firstPerlinNoiseSampler.xOffset, firstPerlinNoiseSampler.yOffset, firstPerlinNoiseSampler.zOffset) * 9.223372036854776E18);
                SkippableRandom random2 = new ChunkRandom(seed);

                // Slot m holds octave k minus m, so positive octaves are built from octave 1 up to
                // octave k.
                for(int m = k - 1; m >= 0; --m) {
                    if (m < totalNumberOfOctaves && octaveSet.contains(k - m)) { this.octaves[m] = new SimplexNoise(random2); } else { random2.skip(262); }
                }
            }

            this.lowestFrequency = Math.pow(2.0D, largestLastOctave);
            // Slot i gets weight 2^i over 2^total minus 1; with four slots that is 1/15, 2/15,
            // 4/15 and 8/15, which sum to 1.
            this.valueFactor = 1.0D / (Math.pow(2.0D, totalNumberOfOctaves) - 1.0D);

        }
    }

    @Override
    public double interpolate(double x, double y, double z, double w) {
        double d = this.sampleOctaves(x, y, true);

        // z and w are ignored; the offset 2D sum is scaled by 0.55.
        return 0.55D * d;
    }

    public double sampleOctaves(double d, double e, boolean bl) {
        double sample = 0.0D;
        double lacFactor = this.lowestFrequency;
        double persistence = this.valueFactor;
        SimplexNoise[] manyPerlins;
        int perlinCount = (manyPerlins = this.octaves).length;

        for(int q = 0; q < perlinCount; ++q) {
            SimplexNoise manyPerlin;
            if ((manyPerlin = manyPerlins[q]) != null) {
                // When bl is false the per-octave offsets are left out and each octave samples
                // only the scaled coordinates.
                sample += manyPerlin.noise2D(d * lacFactor + (bl ? manyPerlin.xOffset : 0.0D), e * lacFactor + (bl ? manyPerlin.yOffset : 0.0D)) * persistence;
            }

            lacFactor /= 2.0D;
            persistence *= 2.0D;
        }

        return sample;
    }

    /**
     * The 3D value at a point: each octave's noise3D, at that octave's frequency and weight and
     * shifted by its own offsets, summed as sampleOctaves sums the 2D value.
     */
    public double sample(double x, double y, double z) {
        double sample = 0.0D;
        double frequency = this.lowestFrequency;
        double weight = this.valueFactor;
        for (SimplexNoise octave : this.octaves) {
            if (octave != null) {
                sample += octave.noise3D(x * frequency + octave.xOffset, y * frequency + octave.yOffset, z * frequency + octave.zOffset) * weight;
            }
            frequency /= 2.0D;
            weight *= 2.0D;
        }
        return sample;
    }

    public OctaveNoise(SkippableRandom random, List octaveAmounts) {
        // IntRBTreeSet sorts the values and drops duplicates, which the constructor relies on for
        // firstInt and lastInt.
        this(random, new IntRBTreeSet(octaveAmounts));
    }

    public OctaveNoise(SkippableRandom random, IntStream octaves) {
        this(random, octaves.boxed().collect(ImmutableList.toImmutableList()));
    }
}
