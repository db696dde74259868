package com.prisavo.client;

/**
 * Now and then marks a land cell with a variant in bits 8 to 11, which the biome choice reads to
 * pick the rarer biome of the cell's climate. Water passes through.
 */
public enum SpecialEdgeLayer implements LightProvider {
    INSTANCE;

    @Override
    public int computeLight(IndexedProvider provider, int value) {
        if (BiomeLayerBuilder.isWaterBiome(value) || provider.resolveId(13) != 0) {
            return value;
        }
        return value | (1 + provider.resolveId(15)) << BiomeLayerBuilder.BIOME_STEPS & BiomeLayerBuilder.BIOME_MASK;
    }
}
