package com.prisavo.client;

public final class MathUtil2 {

    public static double sin(double value, double amount) {
        // Integers map to themselves because sin(πn) is zero. Value 0.5 with amount 1 gives about
        // 0.818.
        return value + Math.sin(Math.PI * value) * amount / Math.PI;
    }

    // Samples the noise and maps the result from [-1, 1] onto [min, max].
    public static double lerp(DualNoiseSampler sampler, double x, double y, double z, double min, double max) {
        return MathUtils.lerpNormalized(sampler.sample(x, y, z), -1.0, 1.0, min, max);
    }
}
