package com.prisavo.client;

/**
 * The tints a block takes from the biomes around it: grass, foliage and water, each a sampler of
 * the biome that the level blends over the nearby columns (getRawLight).
 */
public final class BiomeTints {
    public static final Sampler GRASS = (biome, x, z) -> biome.getGrassColorAt(x, z);
    public static final Sampler FOLIAGE = (biome, x, z) -> biome.getFoliageColor();
    public static final Sampler WATER = (biome, x, z) -> biome.getWaterColor();

    private BiomeTints() {
    }

    public static int grassColor(LightingLevel level, BlockPos pos) {
        return level.getRawLight(pos, GRASS);
    }

    public static int foliageColor(LightingLevel level, BlockPos pos) {
        return level.getRawLight(pos, FOLIAGE);
    }

    public static int waterColor(LightingLevel level, BlockPos pos) {
        return level.getRawLight(pos, WATER);
    }
}
