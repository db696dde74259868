/*
 * A structure feature that only generates where the chunk's surroundings are water, and spawns
 * from a single guardian entry. canGenerate hands its arguments to isOceanOrRiverOnly, which runs
 * two biome scans around one point at sea level. getFactory supplies the piece constructor and
 * getMonsters the spawn list.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Set;

public final class OceanRiverFilterFeature extends Feature3 {
    /**
     * A list with one spawn entry for EntityType.GUARDIAN, built once in the static block and
     * returned by getMonsters.
     */
    private static final WeightedRandomList targetBlocks;

    static {
        targetBlocks = WeightedRandomList.of(new WeightedSpawnEntry(EntityType.GUARDIAN, 1, 2, 4));
    }

    @Override
    public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos startPos, DefaultedElements config, SegmentRange heightRange) {
        // config is cast to PlacementContext without a check, so any other config type throws
        // ClassCastException here.
        return isOceanOrRiverOnly(generator, level, seed, random, chunkPos, biome, startPos, (PlacementContext) config, heightRange);
    }

    @Override
    public ChunkEntityFactory getFactory() {
        return DesertTempleRoom::new;
    }

    public OceanRiverFilterFeature(Codec codec) {
        super(codec);
    }

    /**
     * Returns false at the first biome that fails a check. If a scan yields no biomes, that check
     * passes.
     */
    public boolean isOceanOrRiverOnly(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos startPos, PlacementContext context, SegmentRange heightRange) {
        final int x = chunkPos.extractX(9);
        final int z = chunkPos.extractZ(9);
        // First pass, radius 16: every nearby biome must list this feature in its generation
        // settings.
        for(final Biome nearbyBiome : level.getBiomesWithin(x, generator.getSeaLevel(), z, 16)) {
            if(!nearbyBiome.getGenerationSettings().hasFeature(this)) {
                return false;
            }
        }
        // Second pass, wider radius 29: every biome must be OCEAN or RIVER, so a plains biome 20
        // blocks away rejects a site that passed the first pass.
        for(final Biome nearbyBiome : level.getBiomesWithin(x, generator.getSeaLevel(), z, 29)) {
            if(nearbyBiome.getCategory() != BiomeCategory.OCEAN && nearbyBiome.getCategory() != BiomeCategory.RIVER) {
                return false;
            }
        }
        return true;
    }

    @Override
    public WeightedRandomList getMonsters() {
        return targetBlocks;
    }

    public boolean allowsOverlap() {
        return false;
    }
}
