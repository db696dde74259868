package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Works out the terrain density of one cell column for the noise chunk generator. For every cell
 * corner it adds up:
 * <ul>
 * <li>the blended 3D noise (BlendedNoise, built from the generator's random);</li>
 * <li>a pull towards the column's surface height: positive (solid) below it, negative (air) above
 * it. The surface height is the sea level raised by the biomes' depth around the column (nearer
 * biomes weigh more) and by the depth noise, and by the island noise when the settings use it;
 * the biomes' scale makes the pull weaker, so the noise shapes taller hills there; a land column
 * is solid up to the sea level at least;</li>
 * <li>the density function (the terrain density of the settings, or nothing);</li>
 * <li>slides at the top and bottom of the noise range, which fade the density to air at the top
 * and to solid at the bottom.</li>
 * </ul>
 * Densities are in the generator's units: computeBlockState saturates at ±200.
 * All factors below are plain values (the code gives none).
 */
public final class NoiseRouter {
    // Noise coordinates per cell for the highest octave of the blended noise, and for its selector.
    // Each lower octave runs at half the frequency and weighs twice as much, so the sum is made by
    // its lowest octaves: at 256 per cell the lowest (1/128 per cell) has hills some 500 blocks
    // wide, where a small factor left it one value for the whole world that raised or sank all of
    // a world's land.
    private static final double XZ_FACTOR = 256.0D;
    private static final double Y_FACTOR = 128.0D;
    private static final double SELECTOR_XZ_FACTOR = 0.05D;
    private static final double SELECTOR_Y_FACTOR = 0.025D;
    // Biomes within this many quarter cells of the column shape its surface height.
    private static final int BIOME_RADIUS = 2;
    // Blocks a biome depth of 1 raises the surface above the sea level.
    private static final double DEPTH_BLOCKS = 16.0D;
    // Depth noise: coordinates per cell for its highest octave (its lowest weighs most, as above)
    // and the blocks it moves the surface by.
    private static final double DEPTH_NOISE_SCALE = 256.0D;
    private static final double DEPTH_NOISE_BLOCKS = 8.0D;
    // Island noise: coordinates per cell and the blocks it moves the surface by.
    private static final double ISLAND_NOISE_SCALE = 1.0D / 64.0D;
    private static final double ISLAND_NOISE_BLOCKS = 8.0D;
    // Density per block of distance from the surface height, and how much a biome scale of 1
    // spreads it.
    private static final double FALLOFF = 8.0D;
    private static final double SCALE_SPREAD = 4.0D;
    // Amplified settings halve the pull, so the noise lifts the land twice as high.
    private static final double AMPLIFIED_SPREAD = 2.0D;
    // The density the slides fade to, and over how many cells.
    private static final double AIR_DENSITY = -200.0D;
    private static final double SOLID_DENSITY = 200.0D;
    private static final double TOP_SLIDE_CELLS = 3.0D;
    private static final double BOTTOM_SLIDE_CELLS = 1.0D;

    private final AbstractBiomeSource biomeSource;
    private final int cellWidth;
    private final int cellHeight;
    private final int minCellY;
    private final int cellCountY;
    private final BlendedNoise blendedNoise;
    @Nullable
    private final SimplexNoise islandNoise;
    private final PerlinOctaves depthNoise;
    private final DensityFunction densityFunction;

    public NoiseRouter(AbstractBiomeSource biomeSource, int cellWidth, int cellHeight, int cellCountY, NoiseSettings noiseSettings, PositionalRandom random,
                       @Nullable SimplexNoise islandNoise, PerlinOctaves depthNoise, DensityFunction densityFunction) {
        this.biomeSource = biomeSource;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.minCellY = MathUtils.floorDiv(noiseSettings.getMinY(), cellHeight);
        this.cellCountY = cellCountY;
        this.blendedNoise = new BlendedNoise(random);
        this.islandNoise = islandNoise;
        this.depthNoise = depthNoise;
        this.densityFunction = densityFunction;
    }

    /**
     * Fills output[0..cellCount] with the densities of the cell corners of column (cellX, cellZ),
     * from cell y minCellY upwards.
     */
    public void fill(double[] output, int cellX, int cellZ, NoiseSettings settings, int seaLevel, int minCellY, int cellCount) {
        int quartX = (cellX * this.cellWidth) >> 2;
        int quartY = seaLevel >> 2;
        int quartZ = (cellZ * this.cellWidth) >> 2;
        double depth = 0.0D;
        double scale = 0.0D;
        double weights = 0.0D;
        for (int dx = -BIOME_RADIUS; dx <= BIOME_RADIUS; ++dx) {
            for (int dz = -BIOME_RADIUS; dz <= BIOME_RADIUS; ++dz) {
                Biome biome = this.biomeSource.getBiome(quartX + dx, quartY, quartZ + dz);
                double weight = 1.0D / (1.0D + dx * dx + dz * dz);
                depth += biome.getDepth() * weight;
                scale += biome.getScale() * weight;
                weights += weight;
            }
        }
        depth /= weights;
        scale /= weights;

        double surfaceY = seaLevel + depth * DEPTH_BLOCKS
                + this.depthNoise.sample(cellX * DEPTH_NOISE_SCALE, 0.0D, cellZ * DEPTH_NOISE_SCALE) * DEPTH_NOISE_BLOCKS;
        if (this.islandNoise != null) {
            surfaceY += this.islandNoise.noise2D(cellX * ISLAND_NOISE_SCALE, cellZ * ISLAND_NOISE_SCALE) * ISLAND_NOISE_BLOCKS;
        }
        double spread = 1.0D + Math.max(scale, 0.0D) * SCALE_SPREAD;
        if (settings.isAmplified()) {
            spread *= AMPLIFIED_SPREAD;
        }
        double falloff = FALLOFF / spread;
        int topCellY = this.minCellY + this.cellCountY;

        for (int i = 0; i <= cellCount; ++i) {
            int cellY = minCellY + i;
            int blockY = cellY * this.cellHeight;
            double density = this.blendedNoise.sampleNoise(cellX, cellY, cellZ, XZ_FACTOR, Y_FACTOR, SELECTOR_XZ_FACTOR, SELECTOR_Y_FACTOR);
            density += (surfaceY - blockY) * falloff;
            // A land column (its biomes' depth above 0) keeps its surface above the sea level: the
            // noise shapes its hills, and its dips end at the sea.
            if (depth > 0.0D) {
                density = Math.max(density, (seaLevel + 1 - blockY) * falloff);
            }
            density = this.densityFunction.compute(density, cellX, cellY, cellZ);
            double cellsBelowTop = topCellY - cellY;
            if (cellsBelowTop < TOP_SLIDE_CELLS) {
                density = MathUtils.clampedLerp(AIR_DENSITY, density, cellsBelowTop / TOP_SLIDE_CELLS);
            }
            double cellsAboveBottom = cellY - this.minCellY;
            if (cellsAboveBottom < BOTTOM_SLIDE_CELLS) {
                density = MathUtils.clampedLerp(SOLID_DENSITY, density, cellsAboveBottom / BOTTOM_SLIDE_CELLS);
            }
            output[i] = density;
        }
    }
}
