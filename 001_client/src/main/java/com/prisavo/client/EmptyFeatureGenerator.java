/*
 * Trunk placer whose planTrunk ignores its arguments and always returns Features.EMPTY.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class EmptyFeatureGenerator extends AbstractTrunkPlacer {

    @Override
    @Nullable
    public PlacedFeatureEntry planTrunk(Random random, boolean roots) {
        return Features.EMPTY;
    }
}
