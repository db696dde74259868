/*
 * Produces a Biome from a long, three ints and a BiomeLookup.
 */
package com.prisavo.client;

public interface WorldGenFactory {
   Biome createFeature(long poolSize, int dx, int radiusScale, int dy, BiomeLookup level);
}
