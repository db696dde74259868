package com.prisavo.client;

/**
 * Gives each land cell its climate: 1 (warm) most often, 3 (cool) or 4 (cold) now and then. Water
 * passes through; the climate steps after this one smooth the borders between climates.
 */
public enum SpawnIdSelector implements LightProvider {
    INSTANCE;

    @Override
    public int computeLight(IndexedProvider provider, int value) {
        if (BiomeLayerBuilder.isWaterBiome(value)) {
            return value;
        }
        int draw = provider.resolveId(6);
        return draw == 0 ? 4 : draw == 1 ? 3 : 1;
    }
}
