/*
 * Holds a pair of PlacedFeatureEntry suppliers that CODEC reads from and writes to the fields
 * feature_true and feature_false, and exposes everything reachable from both entries as a single
 * stream; the suppliers are not called until emptyStream runs.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class FeatureChoice
        implements DefaultedElements {
    /**
     * Both fields use PlacedFeatureEntry.fullCodec, and decoding hands the two suppliers to the
     * constructor in field order, true first.
     */
    public static final Codec CODEC = RecordCodecBuilder.<FeatureChoice>create(instance -> instance.group(PlacedFeatureEntry.fullCodec.fieldOf("feature_true").forGetter(config -> config.trueSupplier), PlacedFeatureEntry.fullCodec.fieldOf("feature_false").forGetter(config -> config.falseSupplier)).apply(instance, (BiFunction<Supplier, Supplier, FeatureChoice>) FeatureChoice::new));
    public final Supplier trueSupplier;
    public final Supplier falseSupplier;

    public FeatureChoice(Supplier supplier, Supplier supplier2) {
        this.trueSupplier = supplier;
        this.falseSupplier = supplier2;
    }

    @Override
    public Stream emptyStream() {
        // Each call invokes both suppliers and casts their results to PlacedFeatureEntry; elements
        // of the true entry come before those of the false entry.
        return Stream.concat(((PlacedFeatureEntry)this.trueSupplier.get()).streamAll(), ((PlacedFeatureEntry)this.falseSupplier.get()).streamAll());
    }
}
