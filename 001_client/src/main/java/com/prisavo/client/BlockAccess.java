/*
 * Combines lighting, collision and biome lookup into one read view of the world, whose default
 * methods reduce to a small set of abstract hooks such as the four-argument getChunk, getHeightAt
 * and isColumnLoaded. Many defaults are alternate names that delegate to one another, so chunk
 * lookups by block position end in getChunk with ChunkStatus.full and loading on. Loaded-area
 * checks flow from isRegionWithin through allBlocksPassable to isColumnLoaded for each chunk
 * column, and streamPositionsIn uses that check before it streams states.
 */
package com.prisavo.client;

import java.util.stream.Stream;

import javax.annotation.Nullable;

public interface BlockAccess extends LightingLevel, CollisionView, BiomeLookup {
   @Deprecated
   default boolean isSegmentClear(BlockPos start, BlockPos end) {
      // Passes start as the minimum and end as the maximum corner, so start must hold the smaller
      // coordinate on each axis; otherwise the column loops in allBlocksPassable run zero times.
      return isRegionWithin(start.getX(), start.getY(), start.getZ(), end.getX(), end.getY(), end.getZ());
   }

   default BlockPos findNearestPoi(Heightmap blockBound, BlockPos seed) {
      // Keeps the seed's X and Z and takes Y from the given heightmap at that column.
      return new BlockPos(seed.getX(), this.getHeightAt(blockBound, seed.getX(), seed.getZ()), seed.getZ());
   }

   @Deprecated
   default float getBrightness(BlockPos pos) {
      // Maps the light level from getLightAt through the dimension's getAmbientLight.
      return this.getDimension().getAmbientLight(this.getLightAt(pos));
   }

   /**
    * The light of the given kind (sky or block) at pos, as getLightFor gives it.
    */
   default int getBrightness(LightType type, BlockPos pos) {
      return this.getLightFor(type, pos);
   }

   @Deprecated
   boolean isColumnLoaded(int chunkX, int chunkZ);

   boolean isClientSide();

   default boolean isSpawnableBiome(BlockPos pos) {
      // Answers from the fluid snapshot at pos: true only when that snapshot is in the water tag.
      return this.getSnapshot(pos).isInTag(FluidTags.water);
   }

   default int getMaxY() {
      return this.getDimension().getLogicalHeight();
   }

   @Override
   @Nullable
   default BestPathSearch getChunk(int chunkX, int chunkZ) {
      // Asks for ChunkStatus.empty without loading, hence the @Nullable result.
      return this.getChunk(chunkX, chunkZ, ChunkStatus.empty, false);
   }

   @Nullable
   ChunkData2 getChunk(int chunkX, int chunkZ, ChunkStatus chunkStatus, boolean load);

   default ChunkData2 getChunkAt(BlockPos pos) {
      // Each block coordinate goes through PackedSectionPos.toSection, then getChunkAt(int, int)
      // requests ChunkStatus.full with loading on.
      return this.getChunkAt(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()));
   }

   /**
    * The wires' name for getChunkAt: the full chunk that holds pos.
    */
   default ChunkData2 getChunk(BlockPos pos) {
      return this.getChunkAt(pos);
   }

   int getHeightAt(Heightmap blockBound, int x, int z);

   /**
    * The structure pieces' name for getHeightAt.
    */
   default int getHeight(Heightmap blockBound, int x, int z) {
      return this.getHeightAt(blockBound, x, z);
   }

   @Override
   default int start() {
      return this.getDimension().getMinY();
   }

   PositionKeyFactory getChunkSource();

   SoundSet getDimension();

   default boolean hasClearPathUp(BlockPos pos) {
      // At or above getMinBuildHeight the answer is isSunlit alone. Below it, the point straight
      // above at that height must be sunlit, then every block from one below it down to one above
      // pos is checked; e.g. pos Y 40 with height 62 checks sunlit at 62 and states at 61 down to
      // 41, never pos itself.
      if (pos.getY() >= this.getMinBuildHeight()) {
         return this.isSunlit(pos);
      } else {
         BlockPos blockPos = new BlockPos(pos.getX(), this.getMinBuildHeight(), pos.getZ());
         if (!this.isSunlit(blockPos)) {
            return false;
         } else {
            BlockPos current = blockPos.down();

            while (current.getY() > pos.getY()) {
               BlockState blockState = this.getState(current);
               // Only light-blocking states that also block motion stop the path. Non-solid
               // blocks do not.
               if (blockState.getLightBlock(this, current) > 0 && blockState.getMaterial().blocksMotion()) {
                  return false;
               }

               current = current.down();
            }

            return true;
         }
      }
   }

   @Deprecated
   default boolean isChunkPosLoaded(int chunkX, int chunkZ) {
      // Arguments go through toSection before isColumnLoaded, so callers such as isPosLoaded pass
      // block coordinates.
      return this.isColumnLoaded(PackedSectionPos.toSection(chunkX), PackedSectionPos.toSection(chunkZ));
   }

   @Deprecated
   default boolean isPosLoaded(BlockPos pos) {
      return this.isChunkPosLoaded(pos.getX(), pos.getZ());
   }

   @Deprecated
   default boolean isRegionWithin(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      // The Y range must overlap start() inclusive to end() exclusive, e.g. maxY equal to start()
      // passes but minY equal to end() fails; only then are the X and Z chunk columns checked, and
      // Y plays no further part.
      return maxY >= this.start() && minY < this.end() ? this.allBlocksPassable(minX, minZ, maxX, maxZ) : false;
   }

   @Deprecated
   default boolean allBlocksPassable(int minX, int minZ, int maxX, int maxZ) {
      // Both ranges are inclusive, so bounds that fall in one section check exactly one column;
      // the first unloaded column returns false.
      int i = PackedSectionPos.toSection(minX);
      int j = PackedSectionPos.toSection(maxX);
      int k = PackedSectionPos.toSection(minZ);
      int l = PackedSectionPos.toSection(maxZ);

      for(int m = i; m <= j; ++m) {
         for(int n = k; n <= l; ++n) {
            if (!this.isColumnLoaded(m, n)) {
               return false;
            }
         }
      }

      return true;
   }

   default ChunkData2 getOrCreateChunk(int i, int j, ChunkStatus chunkStatus) {
      return this.getChunk(i, j, chunkStatus, true);
   }

   /**
    * The structure lookup's name for getOrCreateChunk: the chunk at the status, loaded if need be.
    */
   default ChunkData2 getChunk(int chunkX, int chunkZ, ChunkStatus chunkStatus) {
      return this.getOrCreateChunk(chunkX, chunkZ, chunkStatus);
   }

   Biome getStateDirect(int x, int y, int z);

   default Biome getStateAt(BlockPos pos) {
      // The biome comes from the chunk source's noiseAt, not from a loaded chunk.
      return this.getChunkSource().noiseAt(pos);
   }

   /**
    * The features' name for getStateAt: the biome at a position.
    */
   default Biome getBiome(BlockPos pos) {
      return this.getStateAt(pos);
   }

   @Override
   default Biome getBiome(int x, int y, int z) {
      // x and z pass through unpackShiftRightTwo to pick the chunk, looked up at
      // ChunkStatus.biomes without loading; a present chunk with upgrade data answers, otherwise
      // getStateDirect does.
      ChunkData2 chunk = this.getChunk(BlockPosPacking.unpackShiftRightTwo(x), BlockPosPacking.unpackShiftRightTwo(z), ChunkStatus.biomes, false);
      if (chunk != null && chunk.getUpgradeData() != null) {
         return chunk.getUpgradeData().getBiome(x, y, z);
      } else {
         return this.getStateDirect(x, y, z);
      }
   }

   // positions outside the world border always report full brightness
   default int getBrightnessAt(BlockPos pos, int ambient) {
      // Only X and Z are bounded, each from -30000000 inclusive to 30000000 exclusive: x 29999999
      // is looked up, x 30000000 gives 15. Y is not checked.
      return pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000
            ? this.getLightValue(pos, ambient) : 15;
   }

   default int getPathWeight(BlockPos pos, Direction3 direction) {
      return this.getState(pos).getLightPropagation(this, pos, direction);
   }

   int getMaxLightLevel();

   @Override
   default int getRawLight(BlockPos pos, Sampler sampler) {
      return sampler.sample(this.getStateAt(pos), pos.getX(), pos.getZ());
   }

   default int getLightAt(BlockPos pos) {
      return this.getBrightnessAt(pos, this.getMaxLightLevel());
   }

   default ChunkData2 getChunkAt(int i, int j) {
      return this.getChunk(i, j, ChunkStatus.full, true);
   }

   default Stream streamPositionsIn(BoundingBox box) {
      // All six bounds are floored here, unlike hasNonEmptyIn which ceils the maxima; a region
      // that fails isRegionWithin yields an empty stream rather than a partial one.
      int i = MathUtils.floorToInt(box.minX);
      int j = MathUtils.floorToInt(box.maxX);
      int k = MathUtils.floorToInt(box.minY);
      int l = MathUtils.floorToInt(box.maxY);
      int m = MathUtils.floorToInt(box.minZ);
      int n = MathUtils.floorToInt(box.maxZ);
      if (this.isRegionWithin(i, k, m, j, l, n)) {
         return this.streamStates(box);
      } else {
         return Stream.empty();
      }
   }

   default boolean hasNonEmptyIn(BoundingBox box) {
      // Minima are floored and maxima ceiled, with exclusive upper loops: X from 0.2 to 1.0 covers
      // block 0 only, 0.2 to 1.3 covers blocks 0 and 1. A box with equal whole-number bounds
      // covers no block and gives false.
      int i = MathUtils.floorToInt(box.minX);
      int j = MathUtils.ceilDoubleToInt(box.maxX);
      int k = MathUtils.floorToInt(box.minY);
      int l = MathUtils.ceilDoubleToInt(box.maxY);
      int m = MathUtils.floorToInt(box.minZ);
      int n = MathUtils.ceilDoubleToInt(box.maxZ);
      // One mutable vector is reused for every lookup instead of a new position per block; the
      // search stops at the first non-empty fluid state.
      MutableVec3 vec3d = new MutableVec3();

      for(int o = i; o < j; ++o) {
         for(int p = k; p < l; ++p) {
            for(int q = m; q < n; ++q) {
               if (!this.getState(vec3d.setComponents(o, p, q)).getFluidState().isEmpty()) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Deprecated
   int getMinBuildHeight();

   /**
    * True when any block the box touches holds a fluid.
    */
   default boolean containsAnyLiquid(BoundingBox box) {
      return this.hasNonEmptyIn(box);
   }

   /**
    * The entity's form: fluid anywhere in its bounding box; no entity gives false.
    */
   default boolean containsAnyLiquid(@Nullable Entity entity) {
      return entity != null && this.containsAnyLiquid(entity.getBoundingBox());
   }

   /**
    * The sea level; a view that knows no generator uses its lowest build height.
    */
   default int getSeaLevel() {
      return this.getMinBuildHeight();
   }

   default boolean isAir(BlockPos pos) {
      return this.getState(pos).isAir();
   }

   default boolean isEmptyBlock(BlockPos pos) {
      // isEmptyBlock, isAirAt and isClearSpace all reduce to isAir, so changing isAir changes all
      // three.
      return this.isAir(pos);
   }

   default boolean isAirAt(BlockPos pos) {
      return this.isAir(pos);
   }

   default boolean isClearSpace(BlockPos pos) {
      return this.isAir(pos);
   }
}
