package com.prisavo.client;

/**
 * Marks a river (7) where a cell differs from any of its four neighbours, and no river (-1) where
 * all five match.
 */
public enum MatchRule implements InterpolatedSampler {
    INSTANCE;

    @Override
    public int combine(IndexedProvider context, int north, int east, int south, int west, int center) {
        return center == north && center == east && center == south && center == west ? -1 : 7;
    }
}
