package com.prisavo.client;

import com.mojang.serialization.Codec;

public class DualFlagConfig<C extends DefaultedElements> extends Feature3 {
    public final boolean flagA;
    public final int size;
    public final boolean flagB;
    /**
     * Parameter order is size, flagB, flagA, which differs from the field declaration order.
     */
    public DualFlagConfig(Codec codec, int size, boolean flagB, boolean flagA) {
        super(codec);
        this.size = size;
        this.flagB = flagB;
        this.flagA = flagA;
    }
    /**
     * The kind's own test of the chunk the grid chose, with the configuration of its own type; a
     * kind without one accepts the chunk as Feature3 does.
     */
    public boolean rollChance(ChunkGenerator generator, AbstractBiomeSource biomeSource, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos potentialPos, C config, SegmentRange heightAccessor) {
        return super.canGenerate(generator, biomeSource, seed, random, chunkPos, biome, potentialPos, config, heightAccessor);
    }

    @Override
    public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource biomeSource, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos potentialPos, DefaultedElements config, SegmentRange heightAccessor) {
        // The configuration must be of the kind's type, or the cast throws.
        return this.rollChance(generator, biomeSource, seed, random, chunkPos, biome, potentialPos, (C) config, heightAccessor);
    }

    @Override
    public ChunkEntityFactory getFactory() {
        // The first factory argument is ignored, and this config is passed in its place.
        return (first,second,third,fourth) -> new EntitySpawnBehavior(this, second, third, fourth);
    }
}
