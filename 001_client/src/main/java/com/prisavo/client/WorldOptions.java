package com.prisavo.client;

import java.util.Random;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;

import java.util.Map;
import java.util.function.Supplier;

/**
 * The options a world is generated with: its seed, whether structures are generated, whether it
 * is a demo world, and the registry of its dimensions with their chunk generators.
 * <p>
 * The callers also ask for createDefault, which needs a world preset (BaseTask) and the registries
 * (RegistryEntries); both are outside the build, so it is left missing here.
 */
public final class WorldOptions {
    private final long seed;
    private final boolean generateFeatures;
    private final boolean demo;
    private final Registries dimensions;

    public WorldOptions(long seed, boolean generateFeatures, boolean demo, Registries dimensions) {
        this.seed = seed;
        this.generateFeatures = generateFeatures;
        this.demo = demo;
        this.dimensions = dimensions;
    }

    /**
     * The dimensions of a new world: the main one, under the key "overworld" as the levels are
     * keyed, held as its dimension kind (supplied, so it is read when the level is made) paired
     * with its chunk generator; then the given other dimensions under their own keys.
     */
    public static <T, G> Registries buildDimensions(Registries others, Supplier<T> type, G generator) {
        Registry dimensions = new Registry(Registries.DIMENSION, Lifecycle.stable());
        ResourceKey main = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
        dimensions.registerValue(main, Pair.of(type, generator), Lifecycle.stable());
        for (Object object : others.entrySet()) {
            Map.Entry entry = (Map.Entry) object;
            if (!main.equals(entry.getKey())) {
                dimensions.registerValue((ResourceKey) entry.getKey(), entry.getValue(), others.getLifecycle(entry.getValue()));
            }
        }
        return dimensions;
    }

    /**
     * The seed the world is generated from.
     */
    public long getSeed() {
        return this.seed;
    }

    /**
     * Whether the world is a demo world.
     */
    public boolean isDemo() {
        return this.demo;
    }

    /**
     * The dimensions: each kind (supplied) paired with its chunk generator, keyed as the levels are.
     */
    public Registries getDimensions() {
        return this.dimensions;
    }

    /**
     * Whether structures are generated.
     */
    public boolean isGenerateFeatures() {
        return this.generateFeatures;
    }

    static {
        // The dimensions hold chunk generators, whose kinds register their codecs when
        // ChunkGenerator loads; that must come before any kind loads.
        ChunkGenerator.bootstrap();
    }

    /** The preset a world gets when none is chosen. */
    private static final String DEFAULT_PRESET = "default";

    /**
     * The default preset's options with the seed and flags given (a saved world's, read back).
     */
    public static WorldOptions createDefault(RegistryEntries registries, long seed, boolean generateFeatures, boolean demo) {
        return new WorldTypeFactory(DEFAULT_PRESET).createWorldOptions(registries, seed, generateFeatures, demo);
    }

    /**
     * The default preset's options for a new world: a fresh random seed, structures on, not a demo.
     */
    public static WorldOptions createDefault(RegistryEntries registries) {
        return createDefault(registries, new java.util.Random().nextLong(), true, false);
    }

}
