package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Registered kind of WorldGenerator. WorldGenerator.CODEC dispatches on it, so each generator is
 * written and read through the codec of its kind. The registry names follow the constant names.
 */
public final class WorldGeneratorType {
    public static final WorldGeneratorType CLUSTER = register("cluster", FeatureCluster.CODEC30);
    public static final WorldGeneratorType RING = register("ring", ProviderRingFeature.CODEC2);
    public static final WorldGeneratorType CHANCE_SPREAD = register("chance_spread", ChanceSpreadFeature.CODEC41);
    private final Codec codec;

    private WorldGeneratorType(Codec codec) {
        this.codec = codec;
    }

    private static WorldGeneratorType register(String name, Codec codec) {
        return (WorldGeneratorType) Registries.register(Registries.WORLD_GENERATOR, name, new WorldGeneratorType(codec));
    }

    public Codec codec() {
        return this.codec;
    }
}
