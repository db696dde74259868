package com.prisavo.client;

/**
 * Source of the biome at a position given in biome cells (block coordinates shifted right by 2).
 */
public interface BiomeLookup {
   Biome getBiome(int x, int y, int z);
}
