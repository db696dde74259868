package com.prisavo.client;

import java.util.Random;

/**
 * What one placement of a feature works with: the level it writes into, the chunk generator, the
 * random source, the origin and the feature's configuration.
 */
public class GenerationContext<C> {
    private final StreamSource level;
    private final ChunkGenerator settings;
    private final Random random;
    private final BlockPos position;
    private final C config;

    public GenerationContext(StreamSource level, ChunkGenerator settings, Random random, BlockPos position, C config) {
        this.level = level;
        this.settings = settings;
        this.random = random;
        this.position = position;
        this.config = config;
    }

    public StreamSource getLevel() {
        return this.level;
    }

    public ChunkGenerator getSettings() {
        return this.settings;
    }

    public Random getRandom() {
        return this.random;
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public C getConfig() {
        return this.config;
    }
}
