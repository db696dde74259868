/*
 * Single-instance factory that answers biome queries: each int coordinate goes through
 * BlockPosPacking.shiftRightTwo before BiomeLookup.getBiome, the long argument is not read, and
 * sampleBiome delegates to createFeature.
 */
package com.prisavo.client;

public enum BlockPosValueFactory implements WorldGenFactory {
    INSTANCE;

    @Override
    public Biome createFeature(long i, int j, int k, int l, BiomeLookup lookup) {
        return lookup.getBiome(BlockPosPacking.shiftRightTwo(j), BlockPosPacking.shiftRightTwo(k), BlockPosPacking.shiftRightTwo(l));
    }

    /**
     * The spawner's name for createFeature.
     */
    public Biome sampleBiome(long i, int j, int k, int l, BiomeLookup lookup) {
        return this.createFeature(i, j, k, l, lookup);
    }
}
