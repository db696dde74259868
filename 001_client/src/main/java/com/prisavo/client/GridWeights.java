/*
 * Pairs an X and Z grid coordinate with a map from int keys to double weights. getWeight returns
 * the map's default return value for absent keys, which fastutil sets to zero unless the caller
 * changes it.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2DoubleMap;

public final class GridWeights {
    private final int gridX;
    private final int gridZ;
    private final Int2DoubleMap weights;

    public int getGridX() {
        return this.gridX;
    }

    public double getWeight(int key) {
        return this.weights.get(key);
    }

    public int getGridZ() {
        return this.gridZ;
    }

    public GridWeights(int gridX, int gridZ, Int2DoubleMap weights) {
        this.gridX = gridX;
        this.gridZ = gridZ;
        this.weights = weights;
    }
}
