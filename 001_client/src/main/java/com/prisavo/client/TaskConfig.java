package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The overworld's biome source: the biome layers of BiomeLayerBuilder, built from the seed, give a
 * biome id per quarter position, and BiomeResolver turns it into the biome of the registry. The
 * first flag goes to the layers' biome selection (RandomTypeSelector's variant set); the second
 * asks for large biomes, which zoom the biome layers further. The world presets (WorldTypeFactory,
 * TimedTaskFactory) make it.
 */
public final class TaskConfig extends AbstractBiomeSource {
    /**
     * Plain values (the code gives none): zoom steps of the biome layers and of the rivers, and the
     * further steps large biomes take (each step doubles the size).
     */
    private static final int BIOME_ZOOMS = 4;
    private static final int RIVER_ZOOMS = 4;
    private static final int LARGE_BIOME_EXTRA_ZOOMS = 1;

    public static final Codec<TaskConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.fieldOf("seed").stable().forGetter(source -> source.seed),
            Codec.BOOL.fieldOf("legacy_biomes").orElse(false).stable().forGetter(source -> source.legacyBiomes),
            Codec.BOOL.fieldOf("large_biomes").orElse(false).stable().forGetter(source -> source.largeBiomes),
            RegistryLookupCodec.create(Registries.BIOME_REGISTRY).forGetter(source -> source.biomes))
            .apply(instance, instance.stable(TaskConfig::new)));

    private final long seed;
    private final boolean legacyBiomes;
    private final boolean largeBiomes;
    private final Registries biomes;
    private final BiomeResolver resolver;

    public TaskConfig(long seed, boolean legacyBiomes, boolean largeBiomes, Registries biomes) {
        super(overworldBiomes(biomes));
        this.seed = seed;
        this.legacyBiomes = legacyBiomes;
        this.largeBiomes = largeBiomes;
        this.biomes = biomes;
        this.resolver = BiomeLayerBuilder.createBiomeSource(seed, legacyBiomes, largeBiomes ? BIOME_ZOOMS + LARGE_BIOME_EXTRA_ZOOMS : BIOME_ZOOMS, RIVER_ZOOMS);
    }

    /**
     * Every biome of the registry but the nether's and the end's.
     */
    private static List<Biome> overworldBiomes(Registries biomes) {
        return ((java.util.stream.Stream<Biome>) biomes.stream())
                .filter(biome -> biome.getCategory() != BiomeCategory.NETHER && biome.getCategory() != BiomeCategory.THEEND)
                .collect(Collectors.toList());
    }

    @Override
    public Biome getBiome(int x, int y, int z) {
        return this.resolver.getBiome(this.biomes, x, z);
    }

    @Override
    public Codec codec() {
        return CODEC;
    }

    @Override
    public AbstractBiomeSource withSeed(long seed) {
        return new TaskConfig(seed, this.legacyBiomes, this.largeBiomes, this.biomes);
    }
}
