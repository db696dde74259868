/*
 * Collects the parts of a LakeConfig: the constructor takes the six required values, the optional
 * setters chain by returning the same builder, and build passes everything to the LakeConfig
 * constructor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class FeatureBuilder {
    private final HeightProvider config;
    private final SpreadPlacement context;
    private final VerticalRange sink;
    /**
     * Starts as an empty immutable list; withFeatures stores the caller's list reference as given.
     */
    private List features = ImmutableList.of();
    public final FeatureType owner;
    public final FeatureType top;
    private FeatureType extra;
    public final FeatureType bottom;
    private boolean persistent;
    private boolean ephemeral;

    public FeatureBuilder markPersistent() {
        persistent = true;
        return this;
    }

    public FeatureBuilder markEphemeral() {
        ephemeral = true;
        return this;
    }

    public LakeConfig build() {
        // Argument order differs from field order (bottom before top, ephemeral before
        // persistent); build can run more than once, and each result gets the same features list
        // reference.
        return new LakeConfig(owner, config, bottom, top, context, extra, sink, features, ephemeral, persistent);
    }

    public FeatureBuilder(FeatureType owner, HeightProvider config, FeatureType bottom, FeatureType top, SpreadPlacement context, VerticalRange sink) {
        this.owner = owner;
        this.config = config;
        this.bottom = bottom;
        this.top = top;
        extra = new StateProvider(Blocks2.PROVIDER_BLOCK.getDefaultState());
        this.context = context;
        this.sink = sink;
    }

    public FeatureBuilder withFeatures(List features) {
        this.features = features;
        return this;
    }

    public FeatureBuilder withExtra(FeatureType extra) {
        this.extra = extra;
        return this;
    }
}
