package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Pairs a generator type with its settings and provides the codecs for it.
 */
public final class ChunkGeneratorFactory {
    /**
     * Dispatches on generatorType: the registry codec writes the type, and Feature3::codec
     * supplies the codec for the rest.
     */
    public static final Codec<ChunkGeneratorFactory> typeCodec = Registries.generatorTypes
            .dispatch(a -> a.generatorType, Feature3::codec);

    /**
     * Static fields initialise top to bottom, so typeCodec must stay declared above this and
     * directCodec, or they would receive null.
     */
    public static final Codec<ChunkGeneratorFactory> fullCodec = BiomeCodecs.registryCodec(
            Registries.generators, typeCodec);

    public static final Codec<ChunkGeneratorFactory> directCodec = BiomeCodecs.directCodec(
            Registries.generators, typeCodec);

    public final Feature3 generatorType;
    public final DefaultedElements settings;

    /**
     * Pairs a generator type with its settings.
     *
     * @param generatorType The {@link Feature3} specifying the type of this generator.
     * @param settings The {@link DefaultedElements} of this generator.
     */
    public ChunkGeneratorFactory(Feature3 generatorType, DefaultedElements settings) {
        this.generatorType = generatorType;
        this.settings = settings;
    }

    /**
     * Creates the structure start by delegating to the generator type, passing a fresh
     * {@link ChunkRandom} and this factory's settings along with the given arguments.
     *
     * @param registries The {@link RegistryLoader2} of this generator.
     * @param chunkGenerator The {@link ChunkGenerator} of this factory.
     * @param level The biome source, a {@link AbstractBiomeSource}, of the level being generated.
     * @param structureManager The {@link StructureManager} of this factory.
     * @param i Passed through to the generator type.
     * @param columnPos The {@link ColumnPos} of the starting position.
     * @param biome The {@link Biome} to generate at.
     * @param j Passed through to the generator type.
     * @param generatorSettings The {@link StructureConfig} of the grid the start may stand on.
     * @param segmentRange The {@link SegmentRange} of this generator.
     * @return The generated {@link StructureStart}.
     */
    public StructureStart create(RegistryLoader2 registries, ChunkGenerator chunkGenerator, AbstractBiomeSource level, StructureManager structureManager,
            long i, ColumnPos columnPos, Biome biome, int j, StructureConfig generatorSettings, SegmentRange segmentRange) {
        // A new ChunkRandom is made per call, so no random state carries over between calls. This
        // factory's settings go in after it, and i and j pass through unchanged.
        return generatorType.generate(registries, chunkGenerator, level, structureManager, i,
                columnPos, biome, j, new ChunkRandom(), generatorSettings, settings, segmentRange);
    }
}
