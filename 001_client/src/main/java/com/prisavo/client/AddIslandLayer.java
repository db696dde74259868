package com.prisavo.client;

/**
 * Grows and wears the land of the first layers from the four diagonal corners of a cell: an ocean
 * cell beside land may take the value of one of those land corners, and a land cell beside ocean
 * may sink.
 */
public enum AddIslandLayer implements FaceIndexer {
    INSTANCE;

    @Override
    public int combineCorners(IndexedProvider provider, int corner1, int corner2, int corner3, int corner4, int center) {
        int[] corners = {corner1, corner2, corner3, corner4};
        int land = 0;
        for (int corner : corners) {
            if (!BiomeLayerBuilder.isWaterBiome(corner)) {
                land++;
            }
        }
        if (BiomeLayerBuilder.isWaterBiome(center)) {
            // Ocean beside land: one time in three it takes a land corner drawn at random.
            if (land == 0 || provider.resolveId(3) != 0) {
                return center;
            }
            int pick = provider.resolveId(land);
            for (int corner : corners) {
                if (!BiomeLayerBuilder.isWaterBiome(corner) && pick-- == 0) {
                    return corner;
                }
            }
            return center;
        }
        // Land beside ocean sinks one time in five.
        return land < 4 && provider.resolveId(5) == 0 ? 0 : center;
    }
}
