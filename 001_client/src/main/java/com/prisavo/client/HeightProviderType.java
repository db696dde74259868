package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Registered kind of HeightProvider. HeightProvider.CODEC dispatches on it, so each provider is
 * written and read through the codec of its kind.
 */
public final class HeightProviderType {
    public static final HeightProviderType BENDING_TREE = register("bending_tree", BendingTreeFeature.CODEC);
    public static final HeightProviderType BRANCHING_TREE = register("branching_tree", BranchingTreeFeature.CODEC3);
    public static final HeightProviderType INT_TRIPLE = register("int_triple", IntTriplePosition.CODEC24);
    public static final HeightProviderType TRIPLE_COORD = register("triple_coord", TripleCoordFeature.CODEC13);
    public static final HeightProviderType TRUNK = register("trunk", TrunkFeature.CODEC37);
    private final Codec codec;

    private HeightProviderType(Codec codec) {
        this.codec = codec;
    }

    private static HeightProviderType register(String name, Codec codec) {
        return (HeightProviderType) Registries.register(Registries.HEIGHT_PROVIDER_TYPE, name, new HeightProviderType(codec));
    }

    public Codec getCodec() {
        return this.codec;
    }
}
