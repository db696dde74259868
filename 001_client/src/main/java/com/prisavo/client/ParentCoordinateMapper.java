package com.prisavo.client;

/**
 * Maps a coordinate onto the parent layer for steps that read their parents at the cell itself
 * (as DualSourceTransformer steps do): the parent cell is the same cell. CoordinateTransformer is
 * the mapping for steps that read a border around each cell.
 */
public interface ParentCoordinateMapper {
    default int getParentX(int x) {
        return x;
    }

    default int getParentZ(int z) {
        return z;
    }
}
