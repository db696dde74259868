/*
 * Pairs a placed feature with a chance in the range 0 to 1, which CODEC can decode and encode.
 * place hands the work to the feature entry's tryPlace.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public final class ChanceFeature {

    public static final Codec<ChanceFeature> CODEC = RecordCodecBuilder.create(instance -> {
        // The feature is read with PlacedFeatureEntry.fullCodec and passed through
        // FeatureCodecs.featureFunction in both directions. Decoding goes through the private
        // Supplier constructor.
        return instance.group(PlacedFeatureEntry.fullCodec.fieldOf("feature")
                .flatXmap(FeatureCodecs.featureFunction(), FeatureCodecs.featureFunction())
                .forGetter(r -> r.feature),
        Codec.floatRange(0.0F, 1.0F)
                .fieldOf("chance")
                .forGetter(r -> r.chance))
                .apply(instance, (BiFunction<Supplier, Float, ChanceFeature>) ChanceFeature::new);
    });

    public final float chance;
    public final Supplier<PlacedFeatureEntry> feature;


    public ChanceFeature(PlacedFeatureEntry pFeature, float pChance)
    {
        // Wraps the entry in a constant supplier, so both constructors store the feature in the
        // same form.
        this(() -> pFeature, pChance);
    }

    private ChanceFeature(Supplier<PlacedFeatureEntry> pFeature, float pChance) {
        this.feature = pFeature;
        this.chance = pChance;
    }

    public boolean place(StreamSource pLevel, ChunkGenerator pChunkGenerator, Random pRandom, BlockPos pPos) {
        return this.feature.get().tryPlace(pLevel, pChunkGenerator, pRandom, pPos);
    }
}
