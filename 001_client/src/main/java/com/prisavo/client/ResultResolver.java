/*
 * Maps a center code and its four neighbor codes to a replacement code. The first branch matching
 * the center decides the result. Several branches switch the center to another code when a
 * neighbor passes BiomeLayerBuilder's ocean test, and otherwise keep the center. As an enum
 * singleton it holds no state beyond two fixed code sets.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

public enum ResultResolver implements InterpolatedSampler {
    INSTANCE;

    private final static IntSet tryCodes = new IntOpenHashSet(new int[]{26, 11, 12, 13, 140, 30, 31, 158, 10});

    private static final IntSet enumCodes;
    private static boolean isKnownFlag(int code) {
        // A code counts as known when it is in enumCodes, equals 4 or 5, or is an ocean id.
        if (enumCodes.contains(code) || code == 4 || code == 5 || BiomeLayerBuilder.isOceanBiomeId(code)) return true;
        else return false;
    }

    static {
        enumCodes = new IntOpenHashSet(new int[] {168, 169, 21, 22, 23, 149, 151});
    }

    @Override
    public int combine(IndexedProvider provider, int v1, int v2, int v3, int v4, int center) {
        // Center 14 becomes 15 when any neighbor is water; otherwise it falls through to the final
        // return and stays 14.
        if (center == 14) {
            if (BiomeLayerBuilder.isWaterBiome(v1) || BiomeLayerBuilder.isWaterBiome(v2) || BiomeLayerBuilder.isWaterBiome(v3) || BiomeLayerBuilder.isWaterBiome(v4)) return 15;
        }
        else if (enumCodes.contains(center)) {
            // An unknown neighbor takes priority: 23 is returned before the ocean test can give
            // 16.
            if (!isKnownFlag(v1) || !isKnownFlag(v2) || !isKnownFlag(v3) || !isKnownFlag(v4)) return 23;
            else if (BiomeLayerBuilder.isOceanBiomeId(v1) || BiomeLayerBuilder.isOceanBiomeId(v2) || BiomeLayerBuilder.isOceanBiomeId(v3) || BiomeLayerBuilder.isOceanBiomeId(v4)) return 16;
        }
        else if (center == 3 || center == 34 || center == 20) {
            if (!BiomeLayerBuilder.isOceanBiomeId(center) && (BiomeLayerBuilder.isOceanBiomeId(v1) || BiomeLayerBuilder.isOceanBiomeId(v2) || BiomeLayerBuilder.isOceanBiomeId(v3) || BiomeLayerBuilder.isOceanBiomeId(v4))) return 25;
            else return center;
        }
        else if (tryCodes.contains(center)) {
            if (!BiomeLayerBuilder.isOceanBiomeId(center) && (BiomeLayerBuilder.isOceanBiomeId(v1) || BiomeLayerBuilder.isOceanBiomeId(v2) || BiomeLayerBuilder.isOceanBiomeId(v3) || BiomeLayerBuilder.isOceanBiomeId(v4))) return 26;
        }
        else if (center == 37 || center == 38) {
            // Returns 2 only when no neighbor is ocean and at least one neighbor lies outside
            // isFlaggedCode's six codes; otherwise the center is kept.
            if (!BiomeLayerBuilder.isOceanBiomeId(v1) && !BiomeLayerBuilder.isOceanBiomeId(v2) && !BiomeLayerBuilder.isOceanBiomeId(v3) && !BiomeLayerBuilder.isOceanBiomeId(v4)
                && (!isFlaggedCode(v1) || !isFlaggedCode(v2) || !isFlaggedCode(v3) || !isFlaggedCode(v4))) return 2;
            else return center;
        }
        else if (!BiomeLayerBuilder.isOceanBiomeId(center) && center != 7 && center != 6) {
            if (BiomeLayerBuilder.isOceanBiomeId(v1) || BiomeLayerBuilder.isOceanBiomeId(v2) || BiomeLayerBuilder.isOceanBiomeId(v3) || BiomeLayerBuilder.isOceanBiomeId(v4)) return 16;
        }

        return center;
    }

    private boolean isFlaggedCode(int code) {
        if (code == 37 || code == 38 || code == 39
                || code == 165 || code == 166 || code == 167) {
            return true;
        }
        else return false;
    }
}
