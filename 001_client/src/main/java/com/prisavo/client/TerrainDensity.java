/*
 * Computes a terrain density for a position from sixteen noise samplers, which the constructor
 * seeds in a fixed order. compute combines a base shape, a surface offset and erosion, ravine,
 * ridge and cliff terms. Intermediate terms are clamped to -1..1, and the result is scaled by 128.
 * When compute's first argument is below the cutoff of 170, most of this work is skipped and the
 * argument is only capped by the erosion and offset terms. All fields are final and set once, so
 * the helpers share no mutable state.
 */
package com.prisavo.client;

public final class TerrainDensity implements DensityFunction {

    private final int seed;

    private final DualNoiseSampler ridgeNoise;

    private final DualNoiseSampler caveNoise;
    private final DualNoiseSampler tunnelNoise;

    private final DualNoiseSampler oreNoise;

    private final DualNoiseSampler offsetNoise;
    private final DualNoiseSampler warpNoiseX;

    /**
     * compute compares its double argument d0 against this value, not a coordinate.
     */
    private static final int cutoffY = 170;
    private final DualNoiseSampler warpNoiseZ;

    private final DualNoiseSampler terrainShape;
    private final DualNoiseSampler bandNoise;
    private final DualNoiseSampler depthNoise;
    private final DualNoiseSampler spikeNoise;
    private static final int DENSITY_SCALE = 128;

    private final DualNoiseSampler bedrockNoise;
    private final DualNoiseSampler sedimentNoise;
    private final DualNoiseSampler cliffNoise;
    private final DualNoiseSampler ravineNoise;
    private final DualNoiseSampler erosionNoiseX;

    /**
     * The factor 0.4 - |band| scales the offset sample. A band of 0.1 and an offset of 0.05 give
     * 0.3 * 0.05 = 0.015, and any |band| above 0.4 makes the result negative.
     */
    private double surfaceOffset(final int i, final int j, final int k) {
        final double d0 = NoiseMath.sampleRange(this.offsetNoise, i, j, k, 0.0d, 0.1d);
        return (0.4d - Math.abs(this.bandNoise.sample(i, j, k))) * d0;
    }

    private double bedrockLimit(final double d0, final int i, final int j, final int k) {
        final double d1 = NoiseMath.sinePerturb(this.bedrockNoise.sample(i * 2, j, k * 2), 1.0d);
        return Math.min(d0, 4.0d *
                            (d1 + MathUtils.clampedLerp(0.5d, d0, (j - 0) / 40.0d)) +
                            3.0d
        );
    }

    private double cliffDensity(final int i, final int j, final int k) {
        final double d0 = NoiseMath.sampleRange(this.spikeNoise, i, j, k, 0.0d, 2.0d);
        final double d1 = NoiseMath.sampleRange(this.caveNoise, i, j, k, 0.0d, 1.1d);
        // Example: a caveNoise range sample of 0.5 cubes to 0.125. With a cliffNoise sample of 0.3
        // and a spike term of 0.2, (0.6 - 0.2) * 0.125 = 0.05, which clears the 0.03 threshold.
        final double d2 = Math.pow(d1, 3.0d) * (this.cliffNoise.sample(i * 25.0d, j * 0.3d, k * 25.0d) * 2.0d - d0);
        // only values above the threshold form cliffs, everything else is ignored by the max
        return d2 > 0.03d ? d2 : Double.NEGATIVE_INFINITY;
    }

    /**
     * Divides all three coordinates by d3 before sampling, so a larger d3 stretches the noise. A
     * d3 of zero gives infinite or NaN coordinates through double division, not an exception.
     */
    private static double sampleScaled(final DualNoiseSampler generator, final double d0, final double d1, final double d2,
                                       final double d3) {
        return generator.sample(d0 / d3,
                                d1 / d3,
                                d2 / d3
        );
    }

    private double ravineDensity(final int i, final int j, final int k) {
        final double d0 = ThresholdScale.scaleFineThresholds(this.ravineNoise.sample(i * 2, j, k * 2));
        final double d1 = NoiseMath.sampleRange(this.tunnelNoise, i * 2, j, k * 2, 0.6d, 1.3d);
        final double f1 = Math.abs(d0 * sampleScaled(this.warpNoiseX, i, j, k, d0)) - 0.083d * d1;
        // d3 measures how far j / 8 lies from the depth sample taken at y 0, less d1. Cubing it in
        // the return keeps its sign but pulls values inside -1..1 toward zero; for example, 0.5
        // becomes 0.125.
        final double d3 = Math.abs(NoiseMath.sampleRange(this.depthNoise, i, 0.0d, k, this.seed, 8.0d) - j / 8.0d) - 1.0d * d1;
        return clampDensity(Math.max(d3 * d3 * d3,
                                     f1
        ));
    }

    private double ridgeDensity(final int i, final int j, final int k) {
        // y is multiplied by 8 before sampling, so along that axis the ridge noise changes eight
        // times as fast as along x and z.
        final double d0 = this.ridgeNoise.sample(i, j * 8, k);
        return MathUtils.squareDouble(d0) * 4.0d;
    }

    @Override
    public double compute(final double d0, final int i, final int j, final int k) {
        // Every helper is called with (k, i, j), so compute's k becomes each helper's first
        // coordinate and compute's i becomes its second.
        final double offset = surfaceOffset(k, i, j);
        final double erosion = erosionDensity(k, i, j);
        // Example: erosion 0.1 and offset 0.02 give 0.12 * 128 * 5 = 76.8, so an input d0 of 100
        // returns 76.8, while an input of 50 returns 50.
        if (d0 < cutoffY) {
            return Math.min(d0, (erosion + offset) * 128.0d * 5.0d);
        }
        double density = MathUtils.clampDouble(this.terrainShape.sample(k,
                                                                        i / 1.5d,
                                                                        j
        ) + 0.25d, -1.0D, 1.0D);
        // (30 - i) / 8.0F is float division: i = 22 gives 1.0, i = 30 gives 0.0, and any i below
        // 22 gives a value above 1.
        density += MathUtils.clampedLerp(0.5d,
                                         0.0d,
                                         (30 - i) / 8.0F
        );
        // The ridge-raised shape is capped by the lower of erosion and ravine, plus the offset.
        // The cliff term can only raise the result, and a cliff of negative infinity leaves it
        // unchanged.
        density = Math.max(Math.min(density + this.ridgeDensity(k, i, j),
                                    Math.min(erosion, this.ravineDensity(k, i, j)) + offset
        ), this.cliffDensity(k, i, j));
        return 128.0d * MathUtils.clampDouble(density, -1.0D, 1.0D);
    }

    private double erosionDensity(final int i, final int j, final int k) {
        final double d0 = ThresholdScale.scaleCoarseThresholds(this.sedimentNoise.sample(i * 2, j, k * 2));
        final double d1 = NoiseMath.sampleRange(this.oreNoise, i, j, k, 0.065d, 0.088d);
        // Two warped samples at the same sediment-based scale, one from erosionNoiseX and one from
        // warpNoiseZ, each less the ore term; the larger one is kept before the clamp.
        return clampDensity(Math.max(Math.abs(d0 * sampleScaled(this.erosionNoiseX, i, j, k, d0)) -
                                             d1,
                                     Math.abs(d0 * sampleScaled(this.warpNoiseZ, i, j, k, d0)) - d1
        ));
    }

    public TerrainDensity(final SkippableRandom worldgenRandom, final int worldSeed) {
        seed = worldSeed;
        // Each sampler takes the next long from worldgenRandom in this exact order. Moving or
        // inserting a line changes the seed of every later sampler, and with it the terrain for
        // the same world seed.
        cliffNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -7, 1.0d, 1.0d);
        spikeNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        caveNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        warpNoiseX = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -7, 1.0d);
        depthNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        ravineNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -11, 1.0d);
        tunnelNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -11, 1.0d);
        erosionNoiseX = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -7, 1.0d);
        warpNoiseZ = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -7, 1.0d);
        sedimentNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -11, 1.0d);
        oreNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        bandNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -5, 1.0d);
        offsetNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        bedrockNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()),
                                                        -8,
                                                        1.0d,
                                                        1.0d,
                                                        1.0d
        );
        ridgeNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()), -8, 1.0d);
        terrainShape = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenRandom.nextLong()),
                                                        -8,
                                                        0.5d,
                                                        1.0d,
                                                        2.0d,
                                                        1.0d,
                                                        2.0d,
                                                        1.0d,
                                                        0.0d,
                                                        2.0d,
                                                        0.0d
        );
    }

    private static double clampDensity(final double d0) {
        return MathUtils.clampDouble(d0, -1.0d, 1.0d);
    }

}
