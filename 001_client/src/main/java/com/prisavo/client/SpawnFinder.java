/*
 * Finds a spawn position in one column or in a rectangle of columns. For a column it takes the
 * biome's top surface material, picks a start height, rejects columns whose heightmaps conflict,
 * then scans downward for that material and returns the block above it. The area search tries
 * columns with x outer and z inner and returns the first hit.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SpawnFinder {
   @Nullable
   public static BlockPos findSpawnAt(ServerLevel level, int x, int z, boolean checkValid) {
      int i = checkValid ? 1 : 0;
      MutableVec3 mutablePos = new MutableVec3(x, level.start(), z);
      Biome biome = level.getStateAt(mutablePos);
      boolean hasSkyLight = level.getDimension().hasSkyLight();
      BlockState blockstate = biome.getGenerationSettings().getSurfaceBuilderConfig().getTopMaterial();
      // With checkValid set, the column is rejected unless the top material is in
      // BlockTags.BOOLEAN.
      if (i != 0 && !blockstate.isEntityInBlock(BlockTags.BOOLEAN)) {
         return null;
      } else {
         WorldChunk levelchunk = level.getChunkImmediate(PackedSectionPos.toSection(x), PackedSectionPos.toSection(z));
         // With sky light the start height comes from the generator's getGenDepth; otherwise from
         // the WORLD_SURFACE heightmap at local coordinates x & 15, z & 15, e.g. x = 37 gives 5.
         int spawnY = hasSkyLight ? level.getLevelData2().getGenerator().getGenDepth(level) : levelchunk.getSurfaceY(Heightmap.WORLD_SURFACE, x & 15, z & 15);
         if (spawnY < level.start()) {
            return null;
         } else {
            int floorY = levelchunk.getSurfaceY(Heightmap.OCEAN_FLOOR, x & 15, z & 15);
            // Rejected when the OCEAN_FLOOR height is at or below the start height yet above the
            // MOTION_BLOCKING height.
            if (floorY <= spawnY && floorY > levelchunk.getSurfaceY(Heightmap.MOTION_BLOCKING, x & 15, z & 15)) {
               return null;
            } else {
               // scan downwards until the surface material is found
               for(int k = spawnY + 1; k >= level.start(); --k) {
                  mutablePos.setComponents(x, k, z);
                  BlockState state = level.getState(mutablePos);
                  // This test runs before the material test, so a block with a non-empty map
                  // colour ends the scan with null even if it matches the material.
                  if (!state.getMapColor().isEmpty()) {
                     break;
                  }

                  if (state.equals(blockstate)) {
                     // Returns an immutable copy of the position above the match rather than the
                     // mutable cursor.
                     return mutablePos.up().immutable();
                  }
               }

               return null;
            }
         }
      }
   }

   @Nullable
   public static BlockPos findSpawnInArea(ServerLevel level, ColumnPos column, boolean checkValid) {
      // Both ranges are inclusive: x from localX to regionX, z from localZ to sectorZ.
      for(int x = column.localX(); x <= column.regionX(); ++x) {
         for(int z = column.localZ(); z <= column.sectorZ(); ++z) {
            BlockPos pos = findSpawnAt(level, x, z, checkValid);
            if (pos != null) {
               return pos;
            }
         }
      }

      return null;
   }
}
