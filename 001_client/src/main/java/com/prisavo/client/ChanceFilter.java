/*
 * Decides whether a feature may generate at a column by a random draw compared against the
 * config's chance. canGenerate casts the generic config to EntityContext and hands off to
 * rollChance. rollChance reseeds the random from the behavior seed and the column's block X and Z
 * before drawing. getFactory supplies MesaLayout's constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ChanceFilter extends Feature3 {

    public ChanceFilter(Codec<EntityContext> configCodec) {
        super(configCodec);
    }

    @Override
    public ChunkEntityFactory getFactory() {
        return MesaLayout::new;
    }

    public boolean rollChance(ChunkGenerator generator, AbstractBiomeSource level,
                              long behaviorSeed, ChunkRandom random, ColumnPos pos,
                              Biome population, ColumnPos chunkOrigin, EntityContext config, SegmentRange metadata) {
        random.mixSeed(behaviorSeed, pos.blockX, pos.blockZ);
        // The column passes only when the draw is below the chance. For example, a draw of 0.3
        // passes with chance 0.5 but fails with chance 0.2.
        return random.nextDouble() < config.chance;
    }

    @Override
    public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource level,
                               long behaviorSeed, ChunkRandom random, ColumnPos pos,
                               Biome population, ColumnPos chunkOrigin, DefaultedElements config, SegmentRange metadata) {
        // The cast throws ClassCastException if the config is not an EntityContext.
        return rollChance(generator, level, behaviorSeed, random, pos, population, chunkOrigin, (EntityContext) config, metadata);
    }
}
