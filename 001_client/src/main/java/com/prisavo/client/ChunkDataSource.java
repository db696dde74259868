package com.prisavo.client;

import java.util.Arrays;

/**
 * The biomes of an empty chunk (EmptyChunkGenerator): one biome in every cell, taken from the
 * level's biome registry. The plains key stands for "no particular biome" (a plain choice: the
 * code names no biome for a chunk that holds nothing).
 */
public final class ChunkDataSource extends BiomeContainer {

    public ChunkDataSource(Level level) {
        this(level, level.getLevelData().getRegistry(Registries.BIOME));
    }

    private ChunkDataSource(Level level, Registries biomes) {
        super(biomes, level, filled(level, (Biome) biomes.get(BiomeKeys.PLAINS)));
    }

    /**
     * 16 cells per layer (4 x 4) and one layer per 4 blocks of the level's height, rounded up, the
     * same count BiomeContainer samples for a generated chunk.
     */
    private static Biome[] filled(Level level, Biome biome) {
        Biome[] cells = new Biome[16 * ((level.size2() + 3) / 4)];
        Arrays.fill(cells, biome);
        return cells;
    }
}
