/*
 * Chooses among four neighbour values and a centre: if exactly one opposite pair matches, that
 * pair's value wins; if neither matches, the centre is kept; if both match, the tracker decides
 * between west and north.
 */
package com.prisavo.client;

public enum ChoiceRule implements InterpolatedSampler {
    INSTANCE;

    @Override
    public int combine(final IndexedProvider tracker, final int north, final int east, final int south, final int west, final int center) {
        final boolean match1 = east == west;
        final boolean match2 = north == south;
        if (match1 == match2) {
            if (match1) {
                // both axes agree: choose randomly
                if (tracker.resolveId(2) == 0) {
                    return west;
                } else {
                    return north;
                }
            } else {
                return center;
            }
        } else if (match1) {
            return west;
        } else {
            return north;
        }
    }
}
