package com.prisavo.client;

/**
 * A layer step that computes each cell from itself and its four direct neighbours.
 */
public interface InterpolatedSampler extends Memoizer, CoordinateTransformer {
    int combine(IndexedProvider context, int north, int east, int south, int west, int center);

    @Override
    default int compute(PoseProvider context, Merger parent, int x, int z) {
        // North is the smaller z, east the larger x.
        return this.combine(context, parent.merge(this.getParentX(x + 1), this.getParentZ(z + 0)), parent.merge(this.getParentX(x + 2), this.getParentZ(z + 1)), parent.merge(this.getParentX(x + 1), this.getParentZ(z + 2)), parent.merge(this.getParentX(x + 0), this.getParentZ(z + 1)), parent.merge(this.getParentX(x + 1), this.getParentZ(z + 1)));
    }
}
