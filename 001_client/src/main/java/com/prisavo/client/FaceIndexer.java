/*
 * Computes a cell from five parent samples: combineCorners receives the merged parent coordinates
 * at offsets (0,2), (2,2), (2,0) and (0,0) from (i, j), in that order, and then the centre (1,1).
 */
package com.prisavo.client;

public interface FaceIndexer extends Memoizer, CoordinateTransformer {
    int combineCorners(IndexedProvider provider, int corner1, int corner2, int corner3, int corner4, int center);

    @Override
    default int compute(PoseProvider buffer, Merger merger, int i, int j) {
        return this.combineCorners(buffer, merger.merge(this.getParentX(i + 0), this.getParentZ(j + 2)), merger.merge(this.getParentX(i + 2), this.getParentZ(j + 2)), merger.merge(this.getParentX(i + 2), this.getParentZ(j + 0)), merger.merge(this.getParentX(i + 0), this.getParentZ(j + 0)), merger.merge(this.getParentX(i + 1), this.getParentZ(j + 1)));
    }
}
