package com.prisavo.client;

/**
 * Configured structure steps that ChunkGenerator runs whatever the biome's own list holds.
 */
public final class ChunkGeneratorFactories {
    /**
     * The step ChunkGenerator.generateFeatures runs before the biome's steps: the one structure kind
     * the code files under a generation step of its own (Feature3.STRONGHOLD,
     * GenerationStep.STRONGHOLDS), with the plain default settings. It makes a start only where the
     * biome source holds a placement for that kind.
     */
    public static final ChunkGeneratorFactory DEFAULT_STEP = new ChunkGeneratorFactory(Feature3.STRONGHOLD, DefaultedElements.defaultKind);

    private ChunkGeneratorFactories() {
    }
}
