/*
 * Pairs a carver with its config and forwards both calls to that carver, passing along the stored
 * config. The codecs encode an instance by its carver type and let that type choose the codec for
 * the rest; the reference and list codecs wrap this dispatch codec for the configured-carver
 * registry key.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

public final class ConfiguredFeature {
    public static final Codec referenceCodec;
    /**
     * Encoding reads the carver from the instance, and decoding asks Carver::getCodec for the
     * codec that reads the remaining fields.
     */
    public static final Codec typeCodec = (BuiltinRegistries.carverCodec).dispatch((feat) -> {
        return ((ConfiguredFeature) feat).type;
    }, Carver::getCodec);
    private final Carver type;
    private final CarverConfig config;
    public static final Codec listCodec;

    public boolean place(Random random) {
        return this.type.shouldCarve(this.config, random);
    }

    public boolean placeInContext(WorldLevel chunkRegion, ChunkData2 chunkGenerator, Function biome, Random random, TaskSource mask, ColumnPos chunkPos, BitSet smth) {
        return this.type.carve(chunkRegion, this.config, chunkGenerator, biome, random, mask, chunkPos, smth);
    }

    public CarverConfig getConfig() {
        return this.config;
    }

    public ConfiguredFeature(Carver type, CarverConfig conf) {
        this.type = type;
        this.config = conf;
    }

    static {
        // Static initializers run in source order, so typeCodec is already set when this block
        // runs.
        referenceCodec = BiomeCodecs.registryCodec(BuiltinRegistries.configuredCarverKey, typeCodec);
        listCodec = BiomeCodecs.registryListCodec(BuiltinRegistries.configuredCarverKey, typeCodec);
    }
}
