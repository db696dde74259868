/*
 * A structure feature that generates only when a random draw succeeds. Its factory builds each
 * structure with MazeGenerator, and it reports one fixed weighted list of mobs. canGenerate casts
 * its elements to PlacementContext and forwards every argument to shouldGenerate.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

    public final class SpawnFeature extends Feature3 {
        /**
         * Built once and shared; getMonsters returns this same instance on every call.
         */
        private static final WeightedRandomList SPAWNS = WeightedRandomList.of(new WeightedSpawnEntry[]{
                new WeightedSpawnEntry(EntityType.BLAZE, 10, 2, 3), 
                new WeightedSpawnEntry(EntityType.ZOMBIFIED_PIGLIN, 5, 4, 4), 
                new WeightedSpawnEntry(EntityType.WITHER_SKELETON, 8, 5, 5), 
                new WeightedSpawnEntry(EntityType.SKELETON, 2, 5, 5), 
                new WeightedSpawnEntry(EntityType.MAGMA_CUBE, 3, 4, 4)
                });
        
        public boolean shouldGenerate(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos pos, PlacementContext context, SegmentRange config) {
            // nextInt(5) yields 0 to 4, and only 0 and 1 pass, so the chance is 2 in 5 (40%). Each
            // call uses one value from random.
            if (random.nextInt(5) < 2) 
                return true;
            return false;
        }
        
        public SpawnFeature(Codec codec) {
            super(codec);
        }
        
        @Override
        public ChunkEntityFactory getFactory() {
            // Each use of the factory constructs a new MazeGenerator.
            return MazeGenerator::new;
        }
        
        @Override
        public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos chunkPos, Biome biome, ColumnPos pos, DefaultedElements elements, SegmentRange config) {
            // The cast throws ClassCastException if the elements are not a PlacementContext.
            return this.shouldGenerate(generator, level, seed, random, chunkPos, biome, pos, (PlacementContext)elements, config);
        }
        
        @Override
        public WeightedRandomList getMonsters() {
            return SPAWNS;
        }
    }
