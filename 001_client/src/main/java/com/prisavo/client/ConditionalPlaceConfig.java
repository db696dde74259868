package com.prisavo.client;

import java.util.List;

/**
 * The settings ConditionalPlaceFeature reads: the provider of the state it places and the states
 * that must stand below, at and above the position (an empty list allows any state).
 */
public final class ConditionalPlaceConfig implements DefaultedElements {
    public final FeatureType provider;
    public final List<BlockState> below;
    public final List<BlockState> inside;
    public final List<BlockState> above;

    public ConditionalPlaceConfig(FeatureType provider, List<BlockState> below, List<BlockState> inside, List<BlockState> above) {
        this.provider = provider;
        this.below = below;
        this.inside = inside;
        this.above = above;
    }
}
