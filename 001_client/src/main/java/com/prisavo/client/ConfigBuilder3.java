package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Builds a LocationPredicate from the parts a loot table or trigger sets; the rest match any
 * location.
 */
public final class ConfigBuilder3 {
    private BlockPredicate block = BlockPredicate.ANY;
    @Nullable private ResourceKey biome;

    public static ConfigBuilder3 create() {
        return new ConfigBuilder3();
    }

    public static ConfigBuilder3 builder() {
        return new ConfigBuilder3();
    }

    /**
     * The block that must stand at the location.
     */
    public ConfigBuilder3 setMode(BlockPredicate block) {
        this.block = block;
        return this;
    }

    /**
     * The biome the location must lie in.
     */
    public ConfigBuilder3 setFallbackOwner(ResourceKey biome) {
        this.biome = biome;
        return this;
    }

    public LocationPredicate build() {
        return new LocationPredicate(DoubleRange.ANY, DoubleRange.ANY, DoubleRange.ANY, this.biome, null, null, null, LightCondition.NONE, this.block, FluidPredicate.ANY);
    }
}
