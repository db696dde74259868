package com.prisavo.client;

/**
 * What a PositionKeyFactory reads biomes from: a biome source or a level, looked up at quarter
 * coordinates (block coordinates shifted right by two).
 */
public interface NoiseSource extends BiomeLookup {
    default Biome valueAt(int x, int y, int z) {
        return this.getBiome(x, y, z);
    }

    /**
     * The biome standing for a whole chunk column: the one at its middle, at the bottom.
     */
    default Biome lookup(ColumnPos pos) {
        return this.getBiome((pos.blockX << 2) + 2, 0, (pos.blockZ << 2) + 2);
    }
}
