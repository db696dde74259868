package com.prisavo.client;

/**
 * What a tree is made of, as its trunk and foliage placers read it: the block laid under the
 * trunk (always, or only where the ground is not already right), and the foliage block.
 */
public final class TreeConfig {
    public final FeatureType stateProvider;
    public final FeatureType foliageProvider;
    public final boolean alwaysPlace;

    public TreeConfig(FeatureType stateProvider, FeatureType foliageProvider, boolean alwaysPlace) {
        this.stateProvider = stateProvider;
        this.foliageProvider = foliageProvider;
        this.alwaysPlace = alwaysPlace;
    }
}
