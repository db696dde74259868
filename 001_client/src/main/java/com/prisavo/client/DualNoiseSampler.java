package com.prisavo.client;

/**
 * Smooth 3D noise made of two independent sets of simplex octaves whose weighted sum is scaled
 * into [-1, 1]. Octave i runs at frequency 2^(firstOctave + i) and is weighted by amplitudes[i];
 * an octave whose amplitude is 0 is never created and costs nothing.
 */
public final class DualNoiseSampler {
    private final int firstOctave;
    private final double[] amplitudes;
    private final SimplexNoise[] first;
    private final SimplexNoise[] second;
    private final double valueFactor;

    private DualNoiseSampler(SkippableRandom random, int firstOctave, double[] amplitudes) {
        this.firstOctave = firstOctave;
        this.amplitudes = amplitudes.clone();
        // Both sets draw from the same random, the first set completely before the second.
        this.first = createOctaves(random, this.amplitudes);
        this.second = createOctaves(random, this.amplitudes);
        double weight = 0.0D;
        for (double amplitude : this.amplitudes) {
            weight += Math.abs(amplitude);
        }
        // Each set lies within [-weight, weight], so the sum of both is halved and divided by it.
        this.valueFactor = weight == 0.0D ? 0.0D : 0.5D / weight;
    }

    public static DualNoiseSampler createFromArray(SkippableRandom random, int firstOctave, double... amplitudes) {
        return new DualNoiseSampler(random, firstOctave, amplitudes);
    }

    private static SimplexNoise[] createOctaves(SkippableRandom random, double[] amplitudes) {
        SimplexNoise[] octaves = new SimplexNoise[amplitudes.length];
        for (int i = 0; i < amplitudes.length; ++i) {
            if (amplitudes[i] != 0.0D) {
                octaves[i] = new SimplexNoise(random);
            }
        }
        return octaves;
    }

    public double sample(double x, double y, double z) {
        double total = 0.0D;
        double frequency = Math.pow(2.0D, this.firstOctave);
        for (int i = 0; i < this.amplitudes.length; ++i) {
            if (this.first[i] != null) {
                total += this.amplitudes[i] * sampleOctave(this.first[i], x * frequency, y * frequency, z * frequency);
                total += this.amplitudes[i] * sampleOctave(this.second[i], x * frequency, y * frequency, z * frequency);
            }
            frequency *= 2.0D;
        }
        return total * this.valueFactor;
    }

    // Each octave is shifted by its own random offset, so the two sets do not repeat each other.
    private static double sampleOctave(SimplexNoise octave, double x, double y, double z) {
        return octave.noise3D(x + octave.xOffset, y + octave.yOffset, z + octave.zOffset);
    }
}
