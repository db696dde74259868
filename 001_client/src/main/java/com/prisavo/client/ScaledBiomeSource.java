/*
 * Lays biomes out in repeating diagonal bands across x and z, ignoring y. Band width is set by
 * scale. The codec reads the biome list and a scale from 0 to 62, defaulting to 2, and builds the
 * source through its constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public final class ScaledBiomeSource extends AbstractBiomeSource {

    private final int shift;

    private final List biomes;

    private final int scale;

    @Override
    public Biome getBiome(final int x, final int y, final int z) {
        // Example: scale 2 gives shift 4; x=35 and z=-1 give 2 + (-1) = 1, and floorMod(1, 3)
        // picks index 1. floorMod keeps negative sums in range. An empty list throws
        // ArithmeticException.
        return (Biome) ((Supplier) biomes.get(Math.floorMod((x >> shift) + (z >> shift), biomes.size()))).get();
    }

    public ScaledBiomeSource(final List biomeList, final int scaleValue) {
        super(biomeList.stream());
        biomes = biomeList;
        // Each band spans 2^(scale+2) blocks, so scale 2 gives 16-block bands.
        shift = scaleValue + 2;
        scale = scaleValue;
    }

    @Override
    public Codec codec() {
        return CODEC;
    }

    @Override
    public AbstractBiomeSource withSeed(final long seed) {
        // The layout does not depend on the seed, so the same instance is returned.
        return this;
    }

    public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Biome.listCodec.fieldOf("biomes").forGetter((source) -> {
            return ((ScaledBiomeSource) source).biomes;
        }), Codec.intRange(0, 62).fieldOf("scale").orElse(2).forGetter((source) -> {
            return ((ScaledBiomeSource) source).scale;
        })).apply(instance, (BiFunction<List, Integer, ScaledBiomeSource>) ScaledBiomeSource::new);
    });
}
