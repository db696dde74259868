package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Builds a LocationPredicate from the parts a loot table or trigger sets; the rest match any
 * location.
 */
public final class LocationPredicateBuilder {
    private BlockPredicate block = BlockPredicate.ANY;
    @Nullable private ResourceKey biome;

    public static LocationPredicateBuilder create() {
        return new LocationPredicateBuilder();
    }

    public static LocationPredicateBuilder builder() {
        return new LocationPredicateBuilder();
    }

    /**
     * The block that must stand at the location.
     */
    public LocationPredicateBuilder setMode(BlockPredicate block) {
        this.block = block;
        return this;
    }

    /**
     * The biome the location must lie in.
     */
    public LocationPredicateBuilder setFallbackOwner(ResourceKey biome) {
        this.biome = biome;
        return this;
    }

    public LocationPredicate build() {
        return new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, this.biome, null, null, null, LightCondition.NONE, this.block, FluidPredicate.ANY);
    }
}
