/*
 * Implements the inherited four-argument compute by calling computeLight with the index that
 * getter.merge makes from mapBackward(localIndex) and mapForward(quadIndex).
 */
package com.prisavo.client;

public interface LightProvider extends Memoizer, IndexMapper {

    int computeLight(final IndexedProvider data, final int localIndex);

    @Override
    default int compute(final PoseProvider data, final Merger getter, final int localIndex, final int quadIndex) {
        return this.computeLight(data, getter.merge(mapBackward(localIndex), mapForward(quadIndex)));
    }
}
