/*
 * Structure placement check. It seeds the chunk random from the position and the world seed, lets
 * about one candidate in five through, and rejects any candidate near a location reported for
 * Feature3.structure. canGenerate forwards to isPlacementAllowed, which hands the same random to
 * hasNearbyStructure. getMonsters supplies a single pillager spawn entry.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class RandomSpreadPlacement extends DualFlagConfig {
   private static final WeightedRandomList spawnList;

   public RandomSpreadPlacement(Codec codec) {
      super(codec, 0, true, true);
   }

   /**
    * Scans the 21 by 21 square at offsets -10 to +10 around pos. It returns true as soon as some
    * coordinate is exactly the location that locate returns for it. Without a structure config
    * from the biome source, nothing counts as nearby.
    */
   private boolean hasNearbyStructure(ChunkGenerator generator, long seed, ChunkRandom random, ColumnPos pos) {
      StructureConfig configuration = generator.getBiomeSource().getStructureConfig(Feature3.structure);
      if (configuration == null) {
         return false;
      } else {
         int x = pos.blockX;
         int z = pos.blockZ;

         for(int dx = x - 10; dx <= x + 10; ++dx) {
            for(int dz = z - 10; dz <= z + 10; ++dz) {
               ColumnPos nearestPos = Feature3.structure.locate(configuration, seed, random, dx, dz);
               if (dx == nearestPos.blockX && dz == nearestPos.blockZ) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   public boolean isPlacementAllowed(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos pos, Biome biome, ColumnPos node, PoolConfig config, SegmentRange range) {
      // x and z are both shifted right by 4, and z is then shifted back left by 4 before mixing.
      // For example, block (35, 50) gives 2 ^ 48 ^ seed.
      random.setSeed((long)(pos.blockX >> 4) ^ (long)(pos.blockZ >> 4 << 4) ^ seed);
      // One value is drawn and thrown away, so the roll below uses the second output of the
      // reseeded generator.
      random.nextInt();
      if (random.nextInt(5) != 0) {
         return false;
      } else {
         // A candidate that passes the roll is accepted only if the scan finds no structure
         // location.
         return !this.hasNearbyStructure(generator, seed, random, pos);
      }
   }

   @Override
   public WeightedRandomList getMonsters() {
      return spawnList;
   }

   @Override
   public boolean canGenerate(ChunkGenerator generator, AbstractBiomeSource level, long seed, ChunkRandom random, ColumnPos pos, Biome biome, ColumnPos node, DefaultedElements config, SegmentRange range) {
      return this.isPlacementAllowed(generator, level, seed, random, pos, biome, node, (PoolConfig)config, range);
   }

   static {
      // One pillager entry, shared by every instance.
      spawnList = WeightedRandomList.of(new WeightedSpawnEntry[]{new WeightedSpawnEntry(EntityType.PILLAGER, 1, 1, 1)});
   }
}
