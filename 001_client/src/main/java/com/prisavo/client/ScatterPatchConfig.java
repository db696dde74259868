package com.prisavo.client;

import java.util.function.Supplier;

/**
 * What ScatterFeature scatters and how: the block provider and the surface (floor or ceiling)
 * whose direction the runs follow, the tag of blocks the runs may replace, how wide the grid is and
 * how often its edge is used, how far each column is searched, how many blocks each run places,
 * and the feature run at placed positions with the chance of running it.
 */
public final class ScatterPatchConfig {
    public final FeatureType blockProvider;
    public final SurfaceType directionProvider;
    public final ResourceLocation blockTag;
    public final Supplier featureSupplier;
    /**
     * Sampled once per axis; the grid radius is one more than the sample.
     */
    public final IntProvider spreadProvider;
    public final IntProvider countPerPosition;
    /**
     * Chance that a non-corner edge column of the grid is used.
     */
    public final float probability;
    public final float extraChance;
    public final float applyChance;
    public final int maxDepth;

    public ScatterPatchConfig(FeatureType blockProvider, SurfaceType directionProvider, ResourceLocation blockTag, Supplier featureSupplier, IntProvider spreadProvider, IntProvider countPerPosition, float probability, float extraChance, float applyChance, int maxDepth) {
        this.blockProvider = blockProvider;
        this.directionProvider = directionProvider;
        this.blockTag = blockTag;
        this.featureSupplier = featureSupplier;
        this.spreadProvider = spreadProvider;
        this.countPerPosition = countPerPosition;
        this.probability = probability;
        this.extraChance = extraChance;
        this.applyChance = applyChance;
        this.maxDepth = maxDepth;
    }
}
