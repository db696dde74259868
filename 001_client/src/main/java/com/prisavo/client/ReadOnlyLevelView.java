/*
 * Wraps a WorldChunk behind the ChunkData interface so it can be read as chunk data while writes
 * are dropped. Getters forward to the wrapped chunk, most setters do nothing, setBlockState
 * returns null and isUnsaved returns false. Heightmap queries for the world-generation types are
 * redirected to their final counterparts. Carving-mask requests throw, and tick lists are built
 * anew on each call.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.BitSet;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class ReadOnlyLevelView extends ChunkData {
   private final WorldChunk delegate;

   public ReadOnlyLevelView(WorldChunk wrapped) {
      super(wrapped.getHeightmaps(), ChunkSideData.EMPTY, wrapped);
      this.delegate = wrapped;
   }

   @Override
   @Nullable
   public BlockEntity findEntry(BlockPos pos) {
      return this.delegate.findEntry(pos);
   }

   @Override
   @Nullable
   public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) {
      return null;
   }

   @Override
   public void setUnsaved(boolean modified) {
   }

   @Override
   public void removeBlockEntity(BlockPos pos) {
   }

   @Override
   public void setBlockEntity(CompoundTag nbt) {
   }

   @Override
   @Nullable
   public StructureStart getEntry(Feature3 structure) {
      return this.delegate.getEntry(structure);
   }

   @Override
   public void setEntry(Feature3 structure, StructureStart reference) {
   }

   @Override
   public LongSet getPositions(Feature3 structure) {
      return this.delegate.getPositions(structure);
   }

   @Override
   public void setPosition(Feature3 structure, long reference) {
   }

   @Override
   public boolean isUnsaved() {
      return false;
   }

   @Override
   public ChunkStatus getStructureData() {
      return this.delegate.getStructureData();
   }

   @Override
   public BlockPos toBlockPos(Heightmap heightmapType) {
      // Example: a WORLD_SURFACE_WG query reads the wrapped chunk's WORLD_SURFACE heightmap.
      return this.delegate.toBlockPos(this.mirrorDirection(heightmapType));
   }

   @Override
   public BiomeContainer getUpgradeData() {
      return this.delegate.getUpgradeData();
   }

   @Override
   public ColumnPos getHeightmaps() {
      return this.delegate.getHeightmaps();
   }

   @Override
   public void setChunkStatus(ChunkStatus status) {
   }

   @Override
   public ChunkSection[] getSections() {
      return this.delegate.getSections();
   }

   @Override
   public Stream streamSections() {
      return this.delegate.streamSections();
   }

   @Override
   public Map getEntries() {
      return this.delegate.getEntries();
   }

   @Override
   public int getSurfaceY(Heightmap heightmapType, int x, int z) {
      // Redirects the heightmap type the same way as toBlockPos before forwarding.
      return this.delegate.getSurfaceY(this.mirrorDirection(heightmapType), x, z);
   }

   @Override
   public void loadAll(Map heightmaps) {
   }

   @Override
   public void setHeightmapData(Heightmap type, long[] data) {
   }

   // World generation heightmap types are answered from their final counterparts
   private Heightmap mirrorDirection(Heightmap targetType) {
      if (targetType == Heightmap.WORLD_SURFACE_WG) {
         return Heightmap.WORLD_SURFACE;
      } else {
         return targetType == Heightmap.OCEAN_FLOOR_WG ? Heightmap.OCEAN_FLOOR : targetType;
      }
   }

   @Override
   public void loadHeightmaps(BlockEntity tileEntity) {
   }

   @Override
   public void setBlockEntityTags(Map tileEntityNBTMap) {
   }

   @Override
   public Map getPendingBlockEntityTags() {
      return this.delegate.getPendingBlockEntityTags();
   }

   @Override
   @Nullable
   public CompoundTag getBlockEntityNbt(BlockPos position) {
      return this.delegate.getBlockEntityNbt(position);
   }

   @Override
   public BitSet getCarvingMask(FluidType carvingStage) {
      // Throws after passing the exception through Util.pauseInIde, so callers of this view must
      // not request carving masks.
      throw (UnsupportedOperationException)Util.pauseInIde(new UnsupportedOperationException("Meaningless in this context"));
   }

   /**
    * Gives callers the wrapped chunk itself, through which writes do take effect.
    */
   public WorldChunk getDelegate() {
      return this.delegate;
   }

   @Override
   @Nullable
   public BlockState getState(BlockPos pos) {
      return this.delegate.getState(pos);
   }

   @Override
   @Nullable
   public CompoundTag getExistingBlockEntity(BlockPos pos) {
      return this.delegate.getExistingBlockEntity(pos);
   }

   @Override
   public void markForPostProcessing(BlockPos pos) {
   }

   @Override
   public void setEntityStorage(BiomeContainer ties) {
   }

   /**
    * Unlike the other setters, this one changes the wrapped chunk.
    */
   @Override
   public void setLightCorrect(boolean areCoordinatesValid) {
      this.delegate.setLightCorrect(areCoordinatesValid);
   }

   @Override
   public boolean isLightCorrect() {
      return this.delegate.isLightCorrect();
   }

   @Override
   public BitSet getOrCreateCarvingMask(FluidType stage) {
      throw (UnsupportedOperationException)Util.pauseInIde(new UnsupportedOperationException("Meaningless in this context"));
   }

   @Override
   public int getHeight() {
      return this.delegate.getHeight();
   }

   @Override
   public FluidState getSnapshot(BlockPos pos) {
      return this.delegate.getSnapshot(pos);
   }

   @Override
   public TickList getBlockTicks() {
      // Creates a new TickList on each call from a predicate matching blocks whose default state
      // is air, this view's heightmaps and the view itself; nothing is cached between calls.
      return new TickList((Predicate<CustomBlock>) (blockType) -> {
         return blockType.defaultBlockState().isAir();
      }, this.getHeightmaps(), this);
   }

   @Override
   public void setBlockTicks(Entity reference) {
   }

   @Override
   public TickList getFluidTicks() {
      // Follows the same pattern as getBlockTicks, with a predicate matching only the empty fluid.
      return new TickList((Predicate<Feature>) (fluidType) -> {
         return fluidType == Fluids.empty;
      }, this.getHeightmaps(), this);
   }
}
