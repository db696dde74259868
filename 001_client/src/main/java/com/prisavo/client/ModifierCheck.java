/*
 * Neighbourhood rule that turns a cell into 1 when it and its four neighbours are all water biomes
 * and context.resolveId(2) returns 0; otherwise the center value passes through unchanged.
 */
package com.prisavo.client;

public enum ModifierCheck implements InterpolatedSampler
{
    INSTANCE;
    
    @Override
    public int combine(final IndexedProvider context, final int north, final int east, final int south, final int west, final int center) {
        if (BiomeLayerBuilder.isWaterBiome(center) && BiomeLayerBuilder.isWaterBiome(north) && BiomeLayerBuilder.isWaterBiome(east) && BiomeLayerBuilder.isWaterBiome(west) && BiomeLayerBuilder.isWaterBiome(south) && context.resolveId(2) == 0) {
            return 1;
        }
        return center;
    }
}
