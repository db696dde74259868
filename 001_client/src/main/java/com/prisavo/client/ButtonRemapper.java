/*
 * Singleton sampler that keeps the centre value e unless e and all four neighbours a, b, c and d
 * pass BiomeLayerBuilder.isWaterBiome, in which case e is swapped for a fixed substitute.
 */
package com.prisavo.client;

public enum ButtonRemapper implements InterpolatedSampler {
    INSTANCE;

    @Override
    public int combine(IndexedProvider random, int a, int b, int c, int d, int e) {
        if (BiomeLayerBuilder.isWaterBiome(e)) {
            int i = 0;
            if (BiomeLayerBuilder.isWaterBiome(a)) {
                i++;
            }

            if (BiomeLayerBuilder.isWaterBiome(b)) {
                i++;
            }

            if (BiomeLayerBuilder.isWaterBiome(d)) {
                i++;
            }

            if (BiomeLayerBuilder.isWaterBiome(c)) {
                i++;
            }

            // i counts water neighbours and tops out at 4, so only a fully surrounded centre is
            // remapped; with three water neighbours i is 3 and e comes back unchanged.
            if (i > 3) {
                if (e == 44)
                    return 47;

                if (e == 45)
                    return 48;

                if (e == 0)
                    return 24;

                if (e == 46)
                    return 49;

                if (e == 10)
                    return 50;

                // Any water value not listed above gets the same result as 0.
                return 24;
            }
        }

        return e;
    }
}
