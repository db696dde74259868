/*
 * Produces a block state for each position from three noise grids that share the generator's cell
 * counts, chunk position and minimum value, each filled by a different fill method of the vein
 * sampler. getBlockStateAt reads every grid at the stored scale, reseeds a positional random from
 * the seed and the coordinates, then asks the vein sampler for the state. The scale is whatever
 * setScale last stored, 0.0 if it was never called. forEachSampler hands the grids to a caller in
 * terrain, offset, detail order.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class DensityFunctionSampler implements BlockStateLookup {
    private final BilinearGrid detailNoise;
    private final BilinearGrid terrainNoise;
    private final ChunkRandom positionalRandom;
    public final NoiseChunkGenerator noiseSettings;
    private double scale;
    private final long seed;
    private final BilinearGrid offsetNoise;

    public void setScale(double d) {
        this.scale = d;
    }

    public void forEachSampler(Consumer consumer) {
        consumer.accept(this.terrainNoise);
        consumer.accept(this.offsetNoise);
        consumer.accept(this.detailNoise);
    }

    public DensityFunctionSampler(NoiseChunkGenerator noiseSettings, ColumnPos chunkPos, int minValue, long seed) {
        this.noiseSettings = noiseSettings;
        this.positionalRandom = new ChunkRandom();
        this.terrainNoise = new BilinearGrid(noiseSettings.cellCountX, noiseSettings.cellCountY, noiseSettings.cellCountZ, chunkPos, minValue, noiseSettings.veinSampler::fillLargeNoise);
        this.offsetNoise = new BilinearGrid(noiseSettings.cellCountX, noiseSettings.cellCountY, noiseSettings.cellCountZ, chunkPos, minValue, noiseSettings.veinSampler::fillMediumNoise);
        this.detailNoise = new BilinearGrid(noiseSettings.cellCountX, noiseSettings.cellCountY, noiseSettings.cellCountZ, chunkPos, minValue, noiseSettings.veinSampler::fillSmallNoise);
        this.seed = seed;
    }

    @Override
    public BlockState getBlockStateAt(int x, int y, int z) {
        // The grids get only the scale, not x, y, z, so the point each one reads comes from the
        // grid's own state.
        double d = this.terrainNoise.sample(this.scale);
        double d2 = this.offsetNoise.sample(this.scale);
        double d3 = this.detailNoise.sample(this.scale);
        // Reseeds from the stored seed and this exact position before the vein sampler draws from
        // the random.
        this.positionalRandom.seedMixed3(this.seed, x, y, z);
        return this.noiseSettings.veinSampler.sampleVeinState(this.positionalRandom, x, y, z, d, d2, d3);
    }
}
