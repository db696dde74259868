/*
 * Picks a cell's id from two merged inputs. A non-ocean first-input id wins outright; otherwise
 * the second input's id is returned, remapped by a non-ocean neighbour or by a first-input id of
 * 24.
 */
package com.prisavo.client;

public enum EdgeTileResolver implements DualSourceTransformer, ParentCoordinateMapper {
    INSTANCE;

    @Override
    public int resolveEdgeTile(IndexedProvider indexedProvider, Merger merger, Merger merger2, int i, int i2) {
        int i3 = merger.merge(getParentX(i), getParentZ(i2));
        int n = merger2.merge(getParentX(i), getParentZ(i2));
        if (!BiomeLayerBuilder.isOceanBiomeId(i3)) {
            return i3;
        }
        int n2 = 8;
        int n3 = 4;
        int i4;
        int i5;
        // Offsets -8 to 8 in steps of 4 form a 5 by 5 grid. Any non-ocean neighbour maps n 44 to
        // 45 and n 10 to 46.
        for (i4 = -n2; i4 <= n2; i4 += n3) {
            for (i5 = -n2; i5 <= n2; i5 += n3) {
                int i6 = merger.merge(
                        getParentX(i + i4),
                        getParentZ(i2 + i5)
                );
                if (!BiomeLayerBuilder.isOceanBiomeId(i6)) {
                    if (n == 44) {
                        return 45;
                    }
                    if (n == 10) {
                        return 46;
                    }
                }
            }
        }
        // E.g. i3 = 24 and n = 10 with no non-ocean neighbour gives 50.
        if (i3 == 24) {
            if (n == 45) {
                return 48;
            }
            if (n == 0) {
                return 24;
            }
            if (n == 46) {
                return 49;
            }
            if (n == 10) {
                return 50;
            }
        }
        return n;
    }
}
