/*
 * Ignores the random source and always returns one of two fixed feature entries, chosen only by
 * which method is called.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class RandomSupplier extends FeatureSupplier {

    @Override
    @Nullable
    public PlacedFeatureEntry sampleFeature(Random arg) {
        return Features.DEFAULT_FEATURE;
    }

    @Override
    @Nullable
    public PlacedFeatureEntry sampleFeatureOrNull(Random arg, boolean flag) {
        return Features.FLAGGED_FEATURE;
    }
}
