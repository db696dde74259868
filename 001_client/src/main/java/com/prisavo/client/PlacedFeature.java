package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class PlacedFeature implements ExpressionFactory {
    /**
     * Dispatches on the "type" key through the feature registry, so the chosen feature's own codec
     * decodes the rest.
     */
    public static final Codec CODEC = Registries.FEATURE.dispatch("type", (value) -> ((PlacedFeature) value).feature, Feature2::codec);
    private final Feature2 feature;
    private final Defaults placement;

    @Override
    public String toString() {
        return String.format("[%s %s]", Registries.FEATURE.getKey(this.feature), this.placement);
    }

    @Override
    public PlacedFeature emit(PlacedFeature context) {
        // Builds a new COMBINED feature over the context and this one. Neither input is modified.
        return new PlacedFeature(Feature2.COMBINED, new WorldGenSettings(context, this));
    }

    public Stream<BlockPos> getPositions(DecorationContext multiNoiseBiomeSourceParameter, Random random, BlockPos origin) {
        return this.feature.getPositions(multiNoiseBiomeSourceParameter, random, this.placement, origin);
    }

    /**
     * This placement repeated count times: the count placement (visitInt) combined with this one.
     */
    public Object withCount(int count) {
        return this.visitInt(count);
    }

    /**
     * This placement with another laid over it: the decoration's positions are each handed to this
     * one (emit's COMBINED placement).
     */
    public PlacedFeature decorated(PlacedFeature decoration) {
        return this.emit(decoration);
    }

    /**
     * The same placement started from a position moved sideways first (the DEFAULT spread), as
     * SurfaceConstants derives its second walls and surfaces from the first ones.
     */
    public PlacedFeature derived() {
        return this.decorated(Feature2.DEFAULT.configured(UnitSingleton.INSTANCE));
    }

    public Defaults getPlacement() {
        return this.placement;
    }

    public PlacedFeature(Feature2 feature, Defaults placementModifiers) {
        this.feature = feature;
        this.placement = placementModifiers;
    }
}
