/*
 * Wraps a list of suppliers of PlacedFeatureEntry and turns them into one stream of everything
 * those entries hold.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class FeatureList implements DefaultedElements {
    /**
     * Decodes the "features" field as a list of PlacedFeatureEntry and wraps it, and encodes by
     * returning the same list.
     */
    public static final Codec CODEC = FeatureCodecs.listOf(PlacedFeatureEntry.directCodec).fieldOf("features")
            .xmap(features -> new FeatureList((List) features), list -> ((FeatureList) list).features).codec();
    public final List features;

    /**
     * Calls each supplier in list order and flattens the results of streamAll into one stream.
     */
    @Override
    public Stream emptyStream() {
        return this.features.stream().flatMap(holder -> ((PlacedFeatureEntry) ((Supplier) holder).get()).streamAll());
    }

    public FeatureList(List features) {
        this.features = features;
    }
}
