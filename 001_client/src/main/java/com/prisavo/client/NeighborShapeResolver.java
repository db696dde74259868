package com.prisavo.client;

/**
 * Singleton; only the center and its four neighbours are read.
 */
public enum NeighborShapeResolver implements InterpolatedSampler {
    INSTANCE;

    // A center value of 4 becomes 3 when any neighbour is 1 or 2.
    @Override
    public int combine(IndexedProvider sampler, int north, int east, int south, int west, int center) {
        return center == 4 && (north == 1 || east == 1 || west == 1 || south == 1 || north == 2 || east == 2 || west == 2 || south == 2) ? 3 : center;
    }
}
