package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * What a biome generates: its surface builder, its carvers per carving stage, its placed
 * features per decoration step, and the structures that may start in it. Built by BiomeBuilder;
 * every entry is held through a Supplier, as registries hand them out.
 */
public final class GenerationSettings {
    public static final MapCodec CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            supplied(FeatureConfig.CODEC).fieldOf("surface_builder").forGetter((settings) -> ((GenerationSettings)settings).surfaceBuilder),
            Codec.unboundedMap(FluidType.CODEC, supplied(ConfiguredFeature.referenceCodec).listOf()).fieldOf("carvers").forGetter((settings) -> ((GenerationSettings)settings).carvers),
            supplied(PlacedFeatureEntry.fullCodec).listOf().listOf().fieldOf("features").forGetter((settings) -> ((GenerationSettings)settings).features),
            supplied(ChunkGeneratorFactory.fullCodec).listOf().fieldOf("starts").forGetter((settings) -> ((GenerationSettings)settings).structureStarts))
            .apply(instance, (Function4<Supplier, Map, List, List, GenerationSettings>) GenerationSettings::new));
    /**
     * No surface builder, carvers, features or structures: the settings of a biome known only by
     * its looks, as a client receives it.
     */
    public static final GenerationSettings EMPTY = new GenerationSettings(() -> {
        throw new IllegalStateException("Biome settings without a surface builder");
    }, ImmutableMap.of(), ImmutableList.of(), ImmutableList.of());
    private final Supplier surfaceBuilder;
    private final Map carvers;
    private final List features;
    private final List structureStarts;

    public GenerationSettings(Supplier surfaceBuilder, Map carvers, List features, List structureStarts) {
        this.surfaceBuilder = surfaceBuilder;
        this.carvers = carvers;
        this.features = features;
        this.structureStarts = structureStarts;
    }

    private static Codec supplied(Codec codec) {
        return codec.xmap((value) -> (Supplier) () -> value, (supplier) -> ((Supplier)supplier).get());
    }

    /**
     * The carvers of one stage; none when the biome has no carvers for it.
     */
    public List getCarvers(FluidType stage) {
        return (List)this.carvers.getOrDefault(stage, ImmutableList.of());
    }

    /**
     * Per decoration step (by ordinal) the list of its placed features.
     */
    public List getFeatures() {
        return this.features;
    }

    /**
     * The structures that may start in the biome.
     */
    public List getSteps() {
        return this.structureStarts;
    }

    public boolean hasFeature(Feature3 feature) {
        return this.structureStarts.stream().anyMatch((start) -> ((ChunkGeneratorFactory)((Supplier)start).get()).generatorType == feature);
    }

    public Supplier getCarverConfig() {
        return this.surfaceBuilder;
    }

    public SurfaceBuilderConfig getSurfaceBuilderConfig() {
        return ((FeatureConfig)this.surfaceBuilder.get()).getSettings();
    }

    /**
     * The surface builder's settings (its top and under materials), under the name features read
     * them by.
     */
    public SurfaceBuilderConfig getSurfaceBuilder() {
        return this.getSurfaceBuilderConfig();
    }
}
