package com.prisavo.client;

/**
 * Settings of a TreeFeature: the block of its stem, the block of its cap, and the cap's radius.
 */
public final class FoliageConfig {
    public final FeatureType rootProvider;
    public final FeatureType foliageProvider;
    public final int radius;

    public FoliageConfig(FeatureType rootProvider, FeatureType foliageProvider, int radius) {
        this.rootProvider = rootProvider;
        this.foliageProvider = foliageProvider;
        this.radius = radius;
    }
}
