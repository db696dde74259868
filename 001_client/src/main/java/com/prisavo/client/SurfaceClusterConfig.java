package com.prisavo.client;

import java.util.function.Supplier;

/**
 * What SurfaceClusterFeature reads: the feature placed once a supported spot is found, how many
 * tries it makes rising from the origin and how deep the support below must reach (and how much
 * of it may be water), the blocks scattered around while no spot is found, and the blocks placed
 * around the origin afterwards.
 */
public final class SurfaceClusterConfig {
    public final Supplier feature;
    public final int clusterTries;
    public final int supportDepth;
    public final int maxWaterDepth;
    /**
     * Id of the tag of blocks that scattering may replace; when the tag is unknown, every block
     * may be replaced.
     */
    public final ResourceLocation replaceableTag;
    public final FeatureType scatterState;
    public final int scatterCount;
    public final int spread;
    public final FeatureType clusterState;
    public final int placeCount;
    public final int xSpread;
    public final int ySpread;

    public SurfaceClusterConfig(Supplier feature, int clusterTries, int supportDepth, int maxWaterDepth, ResourceLocation replaceableTag, FeatureType scatterState, int scatterCount, int spread, FeatureType clusterState, int placeCount, int xSpread, int ySpread) {
        this.feature = feature;
        this.clusterTries = clusterTries;
        this.supportDepth = supportDepth;
        this.maxWaterDepth = maxWaterDepth;
        this.replaceableTag = replaceableTag;
        this.scatterState = scatterState;
        this.scatterCount = scatterCount;
        this.spread = spread;
        this.clusterState = clusterState;
        this.placeCount = placeCount;
        this.xSpread = xSpread;
        this.ySpread = ySpread;
    }
}
