package com.prisavo.client;

/**
 * The options a world is generated with: its seed, whether structures are generated, whether it
 * is a demo world, and the registry of its dimensions with their chunk generators.
 * <p>
 * The callers also ask for buildDimensions and createDefault, which need the dimension presets
 * (SoundSet.create, BaseTask) that are not present yet; they are left missing.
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
     * Whether structures are generated.
     */
    public boolean isGenerateFeatures() {
        return this.generateFeatures;
    }
}
