/*
 * Returns 14 when w, v, x, z and y all pass isWaterBiome and resolveId(100) yields 0; otherwise w
 * is returned unchanged. resolveId is called only after all five checks pass.
 */
package com.prisavo.client;

public enum WorldCheckRule implements FaceIndexer {
    INSTANCE;

    @Override
    public int combineCorners(IndexedProvider value, int x, int y, int z, int v, int w) {
        if(BiomeLayerBuilder.isWaterBiome(w) &&
                BiomeLayerBuilder.isWaterBiome(v) &&
                BiomeLayerBuilder.isWaterBiome(x) &&
                BiomeLayerBuilder.isWaterBiome(z) &&
                BiomeLayerBuilder.isWaterBiome(y) &&
                value.resolveId(100) == 0) {
            return 14;
        }

        return w;
    }
}
