/*
 * Holds a list of chance-weighted features plus one default feature, read and written by a codec
 * with the fields "features" and "default". emptyStream yields every listed feature's streamAll
 * output and then the default's.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class FeatureListConfig implements DefaultedElements {
    public final List features;
    public final Supplier defaultFeature;
    public static final Codec CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(ChanceFeature.CODEC.listOf().fieldOf("features").forGetter((config) ->
                    ((FeatureListConfig) config).features), PlacedFeatureEntry.fullCodec.fieldOf("default").forGetter((config) ->
                    ((FeatureListConfig) config).defaultFeature)).apply(instance, (BiFunction<List, Supplier, FeatureListConfig>) FeatureListConfig::new));

    /**
     * Private because the codec stores the default as a Supplier; the public constructor wraps a
     * concrete entry in a constant supplier.
     */
    private FeatureListConfig(List features, Supplier defaultFeature) {
        this.features = features;
        this.defaultFeature = defaultFeature;
    }

    @Override
    public Stream emptyStream() {
        // Listed features come first, in list order, and each supplier is resolved only as the
        // stream reaches it; the default supplier is resolved as soon as this method runs.
        return Stream.concat(this.features.stream().flatMap((feature) ->
                ((ChanceFeature) feature).feature.get().streamAll()), ((PlacedFeatureEntry) this.defaultFeature.get()).streamAll());
    }

    public FeatureListConfig(List features, PlacedFeatureEntry defaultFeature) {
        this(features, () ->
                defaultFeature);
    }
}
