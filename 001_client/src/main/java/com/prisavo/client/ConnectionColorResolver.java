/*
 * Singleton step that samples both mergers at the same toLocalX/toLocalZ coordinates. An ocean id
 * from the first merger wins; otherwise a second value of 7 overrides the first, except that 12
 * maps to 11 and 14 or 15 give 15.
 */
package com.prisavo.client;

public enum ConnectionColorResolver implements VectorUtil6, ParentCoordinateMapper {
    INSTANCE;

    @Override
    public int resolveColor(LayerContext context, Merger first, Merger second, int areaX, int areaZ) {
        int v1 = first.merge(this.toLocalX(areaX), this.toLocalZ(areaZ));
        int v2 = second.merge(this.toLocalX(areaX), this.toLocalZ(areaZ));
        if (BiomeLayerBuilder.isOceanBiomeId(v1)) {
            return v1;
        } else if (v2 == 7) {
            if (v1 == 12) {
                return 11;
            } else {
                return v1 != 14 && v1 != 15 ? v2 & 255: 15;
            }
        } else {
            return v1;
        }
    }
}
