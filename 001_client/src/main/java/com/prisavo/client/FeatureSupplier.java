package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

/**
 * Picks one placed feature at random. The OrNull variant may also give no feature.
 */
public abstract class FeatureSupplier {
    @Nullable
    public abstract PlacedFeatureEntry sampleFeature(Random random);

    @Nullable
    public abstract PlacedFeatureEntry sampleFeatureOrNull(Random random, boolean flag);
}
