package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Registered kind of FeatureType (block-state provider). FeatureType.CODEC dispatches on it, so
 * each provider is written and read through the codec of its kind.
 */
public final class BiomeSourceType {
    public static final BiomeSourceType SIMPLE_STATE = register("simple_state", StateProvider.CODEC5);
    public static final BiomeSourceType WEIGHTED_BLOCK_STATE = register("weighted_block_state", WeightedBlockStateProvider.CODEC15);
    public static final BiomeSourceType NOISE_SELECTED = register("noise_selected", BiomeSource.CODEC6);
    public static final BiomeSourceType FOREST_FLOWER_PROVIDER = register("forest_flower_provider", NoiseBiomeSource.CODEC20);
    private final Codec codec;

    private BiomeSourceType(Codec codec) {
        this.codec = codec;
    }

    private static BiomeSourceType register(String name, Codec codec) {
        return (BiomeSourceType) Registries.register(Registries.PROVIDER_TYPE, name, new BiomeSourceType(codec));
    }

    public Codec codec() {
        return this.codec;
    }
}
