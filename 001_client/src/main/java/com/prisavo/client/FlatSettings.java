package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * The settings of a flat world: its block layers from the bottom up (a null layer is left as
 * air), the one biome it has and the structures it places.
 */
public final class FlatSettings {
    public static final Codec<FlatSettings> CODEC = RecordCodecBuilder.create((instance) -> instance.group(
            ((Codec<StructureSettings>) StructureSettings.CODEC).fieldOf("structures").forGetter(FlatSettings::getStructureSettings),
            BlockState.CODEC.listOf().fieldOf("layers").forGetter(FlatSettings::getLayers),
            ((Codec<Biome>) Biome.codec).fieldOf("biome").forGetter(FlatSettings::getBiome))
        .apply(instance, FlatSettings::new));

    private final StructureSettings structureSettings;
    private final List<BlockState> layers;
    private final Biome biome;

    public FlatSettings(StructureSettings structureSettings, List<BlockState> layers, Biome biome) {
        this.structureSettings = structureSettings;
        this.layers = Lists.newArrayList(layers);
        this.biome = biome;
    }

    /**
     * The settings a new flat world gets: bedrock, two layers of dirt and grass on top, in the
     * plains, with the default structures but no stronghold. The layers are plain picks; the code
     * names none.
     */
    public static FlatSettings getDefault(Registries biomes) {
        List<BlockState> layers = Lists.newArrayList(
                Blocks2.BEDROCK.defaultBlockState(),
                Blocks2.DIRT.defaultBlockState(),
                Blocks2.DIRT.defaultBlockState(),
                Blocks2.GRASS_BLOCK.defaultBlockState());
        return new FlatSettings(new StructureSettings(false), layers, (Biome) biomes.get(BiomeKeys.PLAINS));
    }

    public StructureSettings getStructureSettings() {
        return this.structureSettings;
    }

    public List<BlockState> getLayers() {
        return this.layers;
    }

    public Biome getBiome() {
        return this.biome;
    }

    /**
     * The biome of the generator's second biome source: a flat world has one biome, so the same.
     */
    public Biome getSecondaryBiome() {
        return this.biome;
    }
}
