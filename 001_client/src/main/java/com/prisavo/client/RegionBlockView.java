/*
 * Snapshots the chunks covering the x/z range between two block positions, fetched once with
 * getChunkNow, and serves block, fluid and block entity reads from that snapshot. Positions in
 * columns outside the range or not loaded fall back to a fresh EmptyChunkGenerator. The consistent
 * flag stays true only when no captured chunk has non-empty sections between the two y values.
 * Entity queries return nothing.
 */
package com.prisavo.client;

import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class RegionBlockView implements BestPathSearch, CollisionView {
   public final int minX;
   public final int minZ;
   public final ChunkData2[][] cells;
   public boolean consistent;
   public final Level level;

   public RegionBlockView(Level level, BlockPos from, BlockPos to) {
      this.level = level;
      // The chunk coordinates from PackedSectionPos.toSection index both the grid and getChunkNow;
      // minX and minZ shift them so the grid starts at [0][0].
      this.minX = PackedSectionPos.toSection(from.getX());
      this.minZ = PackedSectionPos.toSection(from.getZ());
      int maxX = PackedSectionPos.toSection(to.getX());
      int maxZ = PackedSectionPos.toSection(to.getZ());
      // Bounds are inclusive, hence the +1; from must not exceed to on x or z, or the size can go
      // negative and construction throws.
      this.cells = new ChunkData2[maxX - this.minX + 1][maxZ - this.minZ + 1];
      AbstractChunkSource chunkSource = level.getLightingLevel();
      // Set to true before the scan so that it drops to false only when a captured chunk has
      // content in the y range.
      this.consistent = true;

      int chunkX;
      int chunkZ;
      for(chunkX = this.minX; chunkX <= maxX; ++chunkX) {
         for(chunkZ = this.minZ; chunkZ <= maxZ; ++chunkZ) {
            // getChunkNow can return null for a column that is not loaded; such cells stay null,
            // and getCell replaces them with a placeholder.
            this.cells[chunkX - this.minX][chunkZ - this.minZ] = chunkSource.getChunkNow(chunkX, chunkZ);
         }
      }

      for(chunkX = PackedSectionPos.toSection(from.getX()); chunkX <= PackedSectionPos.toSection(to.getX()); ++chunkX) {
         for(chunkZ = PackedSectionPos.toSection(from.getZ()); chunkZ <= PackedSectionPos.toSection(to.getZ()); ++chunkZ) {
            ChunkData2 chunk = this.cells[chunkX - this.minX][chunkZ - this.minZ];
            // Null cells are skipped. The first chunk with non-empty sections between from.y and
            // to.y clears the flag and ends the constructor, because one such chunk already
            // settles it.
            if (chunk != null && !chunk.areSectionsEmpty(from.getY(), to.getY())) {
               this.consistent = false;
               return;
            }
         }
      }

   }

   @Override
   public Stream getCollisions(@Nullable Entity entity, BoundingBox box, Predicate filter) {
      return this.getEntityCollisions(entity, box);
   }

   @Override
   public Stream streamEntities(@Nullable Entity entity, BoundingBox box, Predicate filter) {
      // Always empty, so this view reports no entities for any box or filter.
      return Stream.empty();
   }

   @Override
   public int size2() {
      return this.level.getHeight();
   }

   @Override
   public int start() {
      return this.level.start();
   }

   @Override
   public BestPathSearch getChunk(int chunkX, int chunkZ) {
      return this.getCell(chunkX, chunkZ);
   }

   @Override
   public WorldView getWorldBorder() {
      return this.level.getWorldBorder();
   }

   private ChunkData2 cellAtPos(BlockPos pos) {
      return this.getCell(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getZ()));
   }

   /**
    * Checks the row against that column's own length. Example: with minX 10, chunkX 9 gives column
    * -1, which fails the check and returns a new empty chunk object.
    */
   private ChunkData2 getCell(int chunkX, int chunkZ) {
      int column = chunkX - this.minX;
      int row = chunkZ - this.minZ;
      if (column >= 0 && column < this.cells.length && row >= 0 && row < this.cells[column].length) {
         ChunkData2 chunk = this.cells[column][row];
         if (chunk != null) {
            return chunk;
         }
      }

      // A new placeholder is built on every miss, so reads outside the range or from unloaded
      // chunks cost an allocation each time.
      return new EmptyChunkGenerator(this.level, new ColumnPos(chunkX, chunkZ));
   }

   @Override
   public BlockState getState(BlockPos pos) {
      // Positions for which isOutside is true read as air without touching any chunk.
      return this.isOutside(pos) ? Blocks.AIR.defaultBlockState() : this.cellAtPos(pos).getState(pos);
   }

   @Override
   public FluidState getSnapshot(BlockPos pos) {
      return this.isOutside(pos) ? Fluids.empty.defaultFluidState() : this.cellAtPos(pos).getFluidState(pos);
   }

   @Override
   @Nullable
   public BlockEntity findEntry(BlockPos pos) {
      // Unlike getState and getSnapshot, this skips the isOutside check and always asks the chunk
      // cell, which may be the empty placeholder.
      return this.cellAtPos(pos).findEntry(pos);
   }

   public ProfilerSection getLevelData() {
      return this.level.getProfiler();
   }
}
