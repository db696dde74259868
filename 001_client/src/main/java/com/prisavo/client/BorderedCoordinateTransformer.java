package com.prisavo.client;

/**
 * A CoordinateTransformer whose parentX/parentZ map a
 * coordinate onto the parent layer of a step that reads a one-cell border around each cell.
 */
public interface BorderedCoordinateTransformer extends CoordinateTransformer {
    default int parentX(int x) {
        return this.getParentX(x);
    }

    default int parentZ(int z) {
        return this.getParentZ(z);
    }
}
