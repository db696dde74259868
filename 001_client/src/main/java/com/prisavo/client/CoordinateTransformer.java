package com.prisavo.client;

/**
 * Maps a coordinate onto the parent layer for steps that read a one-cell border around each
 * cell: x + 1 is the cell itself, x and x + 2 its neighbours.
 */
public interface CoordinateTransformer {
    default int getParentX(int x) {
        return x - 1;
    }

    default int getParentZ(int z) {
        return z - 1;
    }
}
