package com.prisavo.client;

/**
 * Small helpers the terrain density uses to turn a noise sample into a value it can combine.
 */
public final class NoiseMath {
    private NoiseMath() {
    }

    /**
     * The sampler's value at the point, which lies in [-1, 1], mapped linearly onto [min, max]: -1
     * gives min, 0 the middle and 1 max.
     */
    public static double sampleRange(DualNoiseSampler noise, double x, double y, double z, double min, double max) {
        double t = (noise.sample(x, y, z) + 1.0D) / 2.0D;
        return MathUtils.lerp(t, min, max);
    }

    /**
     * The value pushed along a half sine wave: a value in [-1, 1] is moved by up to amount towards
     * its nearer end (0 and ±1 stay where they are), which sharpens a smooth noise into bands.
     */
    public static double sinePerturb(double value, double amount) {
        return value + Math.sin(Math.PI * value) * amount / Math.PI;
    }
}
