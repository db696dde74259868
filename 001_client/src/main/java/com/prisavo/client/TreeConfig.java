package com.prisavo.client;

/**
 * What a tree is made of, as its trunk and foliage placers read it: the trunk block
 * (trunkProvider, which the trunk placers lay through HeightProvider.placeMapped), the block laid
 * under the trunk (always, or only where the ground is not already right), and the foliage block.
 */
public final class TreeConfig {
    public final FeatureType trunkProvider;
    public final FeatureType stateProvider;
    public final FeatureType foliageProvider;
    public final boolean alwaysPlace;

    public TreeConfig(FeatureType trunkProvider, FeatureType stateProvider, FeatureType foliageProvider, boolean alwaysPlace) {
        this.trunkProvider = trunkProvider;
        this.stateProvider = stateProvider;
        this.foliageProvider = foliageProvider;
        this.alwaysPlace = alwaysPlace;
    }
}
