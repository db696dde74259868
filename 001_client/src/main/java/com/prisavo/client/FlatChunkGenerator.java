/*
 * Builds a world from a fixed list of layers, one block state per Y level counted up from the
 * bottom of the height range, where a null entry places nothing. fillAsync writes each non-null
 * layer across the whole 16-by-16 chunk and updates both worldgen heightmaps. getHeight and
 * createNoiseColumn answer from the same layout without a chunk. Both biome sources come from the
 * settings, withSeed returns the same instance, and buildSurface does nothing.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FlatChunkGenerator extends ChunkGenerator {
   public static final Codec CODEC = FlatSettings.CODEC.fieldOf("settings").xmap(FlatChunkGenerator::new, FlatChunkGenerator::getSettings).codec();
   private final FlatSettings settings;

   public FlatChunkGenerator(FlatSettings settingsIn) {
      super(new FixedBiomeSource(settingsIn.getBiome()), new FixedBiomeSource(settingsIn.getSecondaryBiome()), settingsIn.getStructureSettings(), 0L);
      this.settings = settingsIn;
   }

   public FlatSettings getSettings() {return this.settings;}


   @Override
   public Codec getCodec() {
      return CODEC;
   }

   @Override
   public ChunkGenerator withSeed(long seed) {
      return this;
   }


   @Override
   public void buildSurface(WorldGenRegion region, ChunkData2 chunk) {
   }


   @Override
   public int getGenDepth(SegmentRange height) {
      // Gives the top of the layered part: start plus the smaller of the range size and the layer
      // count. Example: start -64, 4 layers and size 384 give -60.
      return height.start() + Math.min(height.size2(), this.settings.getLayers().size());
   }



   @Override
   public NoiseColumn createNoiseColumn(int x, int z, SegmentRange height) {
      // Cuts the layers to the range size and turns null into air, so entry n of the column is the
      // block at height.start() + n.
      BlockState[] ablockstate = (BlockState[]) this.settings.getLayers().stream().limit((long)height.size2()).map((state) -> {
         return state == null ? Blocks2.AIR.defaultBlockState() : state;
      }).toArray((size) -> {
         return new BlockState[size];
      });
      return new NoiseColumn(height.start(), ablockstate);
   }


   @Override
   public int getHeight(int x, int z, Heightmap heightmapType, SegmentRange height) {
      List<BlockState> list = this.settings.getLayers();

      // Scans from the highest usable layer down, starting below the smaller of the layer count
      // and height.end(). It returns the Y just above the first layer the heightmap predicate
      // accepts, or start when none does. Example: start 0 and layers [stone, dirt, null] with
      // dirt accepted give 2.
      for(int i = Math.min(list.size(), height.end()) - 1; i >= 0; --i) {
         BlockState blockstate = list.get(i);
         if (blockstate != null && heightmapType.getPredicate().test(blockstate)) {
            return height.start() + i + 1;
         }
      }

      return height.start();
   }

   @Override
   public CompletableFuture fillAsync(Executor executor, FeatureLookup featureLookup, ChunkData2 chunk) {
      List<BlockState> list = this.settings.getLayers();
      MutableVec3 mutablePos = new MutableVec3();
      ChunkHeightmap heightmap = chunk.getHeightmap(Heightmap.WORLD_SURFACE_WG);
      ChunkHeightmap heightmap1 = chunk.getHeightmap(Heightmap.OCEAN_FLOOR_WG);

      for(int i = 0; i < Math.min(chunk.getHeight(), list.size()); ++i) {
         BlockState blockstate = list.get(i);
         // Null layers are skipped, so whatever the chunk already holds at that Y stays.
         if (blockstate != null) {
            int j = chunk.getMinY() + i;

            for(int k = 0; k < 16; ++k) {
               for(int l = 0; l < 16; ++l) {
                  chunk.setBlockState(mutablePos.setComponents(k, j, l), blockstate, false);
                  heightmap.update(k, j, l, blockstate);
                  heightmap1.update(k, j, l, blockstate);
               }
            }
         }
      }

      // All the work runs on the calling thread: the executor is not used and the future is
      // already complete.
      return CompletableFuture.completedFuture(chunk);
   }
}
