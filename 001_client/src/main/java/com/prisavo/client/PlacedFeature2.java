/*
 * Pairs a lazily supplied placed feature with a decorator, and CODEC serializes the two as the
 * "feature" and "decorator" fields. The supplier is resolved again on each call to emptyStream and
 * toString, and both calls cast its result to PlacedFeatureEntry; emptyStream forwards that
 * entry's streamAll stream.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class PlacedFeature2 implements DefaultedElements {

    public static final Codec CODEC = RecordCodecBuilder.<PlacedFeature2>create(instance -> {
       return instance.group(
               PlacedFeatureEntry.fullCodec.fieldOf("feature").forGetter(c -> c.feature),
               PlacedFeature.CODEC.fieldOf("decorator").forGetter(c -> c.decorator)
       ).apply(instance, (BiFunction<Supplier, PlacedFeature, PlacedFeature2>) PlacedFeature2::new);
    });

    public final Supplier feature;
    public final PlacedFeature decorator;

    @Override
    public Stream emptyStream() {
        return ((PlacedFeatureEntry) this.feature.get()).streamAll();
    }

    public PlacedFeature2(final Supplier feature, final PlacedFeature decorator) {
        this.feature = feature;
        this.decorator = decorator;
    }

    @Override
    public String toString() {
        final PlacedFeatureEntry placed = (PlacedFeatureEntry) this.feature.get();
        // String.valueOf turns a missing registry key into the text "null" instead of throwing.
        String type = String.valueOf(Registries.FEATURES.getKey(placed.getType()));
        return String.format("< %s [%s | %s] >", getClass().getSimpleName(), type, decorator);
    }
}
