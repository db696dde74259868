package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

/**
 * A biome source with one biome everywhere.
 */
public final class FixedBiomeSource extends AbstractBiomeSource {
    public static final Codec CODEC = Biome.floatCodec.fieldOf("biome").xmap((biome) -> new FixedBiomeSource((Biome) biome), (source) -> ((FixedBiomeSource) source).biome).codec();
    private final Biome biome;

    public FixedBiomeSource(Biome biome) {
        super(ImmutableList.of(biome));
        this.biome = biome;
    }

    @Override
    public Codec codec() {
        return CODEC;
    }

    /**
     * The biome does not depend on the seed, so this same source is returned.
     */
    @Override
    public AbstractBiomeSource withSeed(long seed) {
        return this;
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        return this.biome;
    }
}
