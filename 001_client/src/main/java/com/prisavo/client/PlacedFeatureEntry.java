/*
 * Pairs a feature type with its configuration and provides codecs for it. Placing builds a
 * GenerationContext from the level, generator, random source, position and configuration, and the
 * type does the placing. dispatchCodec chooses the serializer from the entry's type; directCodec
 * and fullCodec wrap it for the configured-feature registry. toString uses the registered resource
 * key when there is one and otherwise the JSON encoding.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Objects;
import java.util.Random;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PlacedFeatureEntry implements ExpressionFactory {
    public final FeatureBase type;
    public final DefaultedElements children;
    /**
     * Encoding reads type to pick FeatureBase::codec, so each type supplies the codec for its own
     * configuration.
     */
    public static final Codec dispatchCodec = Registries.featureTypes.dispatch(entry -> ((PlacedFeatureEntry) entry).type, FeatureBase::codec);
    public static final Codec directCodec = BiomeCodecs.directCodec(Registries.configuredFeatures, dispatchCodec);
    public static final Codec fullCodec = BiomeCodecs.registryCodec(Registries.configuredFeatures, dispatchCodec);
    public static final Logger LOGGER = LogManager.getLogger();

    public PlacedFeatureEntry(FeatureBase type, DefaultedElements children) {
        this.type = type;
        this.children = children;
    }

    public boolean tryPlace(StreamSource level, ChunkGenerator generator, Random rand, BlockPos pos) {
        return this.type.place(new GenerationContext(level, generator, rand, pos, children));
    }

    public boolean place(StreamSource level, ChunkGenerator generator, Random rand, BlockPos pos) {
        // Returns whatever tryPlace returns, which is the result of the type's place.
        return this.tryPlace(level, generator, rand, pos);
    }

    public FeatureBase getType() {
        return type;
    }

    public DefaultedElements getChildren() {
        return this.children;
    }

    /** The feature's configuration: getChildren. */
    public DefaultedElements getConfig() {
        return this.children;
    }

    @Override
    public String toString() {
        return (String) ToStringOverrides.overrides.getResourceKey(this).map(Objects::toString).orElseGet(() -> dispatchCodec.encodeStart(JsonOps.INSTANCE, this).toString());
    }

    /**
     * The weight is passed into ChanceFeature as given.
     */
    public ChanceFeature weighted(float weight) {
        return new ChanceFeature(this, weight);
    }

    @Override
    public PlacedFeatureEntry emit(PlacedFeature placement) {
        return FeatureBase.placedType.wrap(new PlacedFeature2(() -> this, placement));
    }

    /**
     * Yields this entry first, followed by whatever the configuration's emptyStream supplies.
     */
    public Stream streamAll() {
        return Stream.concat(Stream.of(this), this.children.emptyStream());
    }
}
