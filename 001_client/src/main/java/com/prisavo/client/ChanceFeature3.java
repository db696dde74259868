/*
 * Declares a pool-configured feature type that sets up its parent with a default size of 33 and
 * two false flags, and whose chance roll ignores all context.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ChanceFeature3 extends DualFlagConfig<PoolConfig> {
    private static final int DEFAULT_SIZE = 33;

    public ChanceFeature3(Codec<PoolConfig> codec) {
        super(codec, DEFAULT_SIZE, false, false);
    }

    @Override
    public boolean rollChance(ChunkGenerator chunkGenerator, AbstractBiomeSource l3, long seed, ChunkRandom chunkRandom, ColumnPos sourcePos, Biome biome, ColumnPos targetPos, PoolConfig config, SegmentRange range) {
        // nextInt(5) returns 0 to 4, so only 2, 3 and 4 pass: a 3-in-5 chance.
        return chunkRandom.nextInt(5) >= 2;
    }
}
