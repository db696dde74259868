/*
 * Produces a blended noise value for a block coordinate from three octave noises. A selector noise
 * is summed first and mapped to a blend factor. The upper and lower noises are then summed over
 * sixteen octaves, skipping whichever one the factor rules out, and the two sums are interpolated.
 * The second constructor builds all three samplers from one random source, in the order upper,
 * lower, selector.
 */
package com.prisavo.client;

import java.util.stream.IntStream;

/*
 * Samples two octave noises and blends between them using a third selector noise.
 */
public final class BlendedNoise {
    private final NoiseSampler2 lowerNoise;
    private final NoiseSampler2 upperNoise;
    private final NoiseSampler2 selectorNoise;

    public BlendedNoise(NoiseSampler2 upperNoise, NoiseSampler2 lowerNoise, NoiseSampler2 selectorNoise) {
        this.upperNoise = upperNoise;
        this.lowerNoise = lowerNoise;
        this.selectorNoise = selectorNoise;
    }

    public BlendedNoise(SkippableRandom random) {
        this(
                // 16 octaves
                new NoiseSampler2(random, IntStream.rangeClosed(-15, 0)),
                // Also 16 octaves
                new NoiseSampler2(random, IntStream.rangeClosed(-15, 0)),
                // 8 octaves
                new NoiseSampler2(random, IntStream.rangeClosed(-7, 0))
        );
    }

    public double sampleNoise(int _x, int _y, int _z, double xzFactor, double yFactor, double xz2, double y2) {
        double selector = 0;
        // Amplitudes must start big and get progressively lower
        double selectorAmp = 1;
        // Each pass halves selectorAmp, so coordinates shrink while the sample is divided by the
        // same factor. The 8 passes match the 8 octaves built by the second constructor, and
        // octaves that getOctave returns as null are skipped.
        for (int j = 0; j < 8; ++j, selectorAmp /= 2) {
            final NoiseFunction eval;
            if ((eval = selectorNoise.getOctave(j)) != null) {
                selector += eval.sample(
                        NoiseSampler2.wrap(_x * xz2 * selectorAmp), NoiseSampler2.wrap(_y * y2 * selectorAmp),
                        NoiseSampler2.wrap(_z * xz2 * selectorAmp),
                        y2 * selectorAmp, _y * y2 * selectorAmp
                ) / selectorAmp;
            }
        }
        // Together with the halving below, this maps the raw sum r to 0.5 + r/20: r = 0 gives 0.5,
        // r = 10 gives 1 and r = -10 gives 0.
        selector = selector / 10.0 + 1;

        selector /= 2;
        // When the selector lies fully on one side, the other noise does not contribute and is skipped.
        final boolean selectOverflowUpper = selector >= 1;
        final boolean selectOverflowLower = selector <= 0;

        double upper = 0;
        double lower = 0;
        double amplitude = 1;
        // Same octave scheme as the selector loop, with 16 passes to match the 16-octave ranges.
        for (int k = 0; k < 16; ++k, amplitude /= 2) {
            double xzAmp = NoiseSampler2.wrap(_x * xzFactor * amplitude);
            double yAmp = NoiseSampler2.wrap(_y * yFactor * amplitude);
            double zAmp = NoiseSampler2.wrap(_z * xzFactor * amplitude);
            double ampFactor = yFactor * amplitude;
            NoiseFunction eval = null;
            if (!selectOverflowUpper && (eval = upperNoise.getOctave(k)) != null) {
                upper += eval.sample(xzAmp, yAmp, zAmp, ampFactor, _y * ampFactor) / amplitude;
            }
            if (!selectOverflowLower && (eval = lowerNoise.getOctave(k)) != null) {
                lower += eval.sample(xzAmp, yAmp, zAmp, ampFactor, _y * ampFactor) / amplitude;
            }
        }

        upper = upper / 512;
        lower = lower / 512.0;

        // Blend between the upper and lower noise using the selector.
        return MathUtils.clampedLerp(upper, lower, selector);
    }
}
