/*
 * A feature supplier that ignores its random source: sampleFeature always returns
 * Features.DEFAULT_FEATURE, and sampleFeatureOrNull always returns null.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class EmptyFeatureSelector extends FeatureSupplier {
    @Override
    @Nullable
    public PlacedFeatureEntry sampleFeature(Random rand) {
        return Features.DEFAULT_FEATURE;
    }

    @Nullable
    @Override
    public PlacedFeatureEntry sampleFeatureOrNull(Random rand, boolean flag) {
        return null;
    }
}
