package com.prisavo.client;

import java.util.Random;

/**
 * Draws a float around a peak: a normal draw with the given mean and spread, held between the given
 * bounds (VineClusterFeature's vine lengths: the peak falls off with the distance from the cluster's
 * centre, the spread is the configured falloff).
 */
public final class FloatSampler {
    private FloatSampler() {
    }

    public static float sample(Random random, float mean, float deviation, float min, float max) {
        return MathUtils.clamp(MathUtils.randomGaussian(random, mean, deviation), min, max);
    }
}
