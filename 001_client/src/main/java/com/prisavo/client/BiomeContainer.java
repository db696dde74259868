/*
 * Stores the biomes of one chunk column as a flat array of cells, where each layer holds (1 << 2 *
 * biomeShift) cells. A lookup masks x and z into the layer and clamps y into the stored height.
 * The array is decoded from raw ids, filled from ids with gaps sampled from an
 * AbstractBiomeSource, or taken as given. getBiomeIds turns it back into raw ids through the same
 * registry.
 */
package com.prisavo.client;

import java.util.Arrays;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BiomeContainer implements BiomeLookup {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * With floorLog2(16) as 4, this shift is 2 and the mask is 3, so a layer is 4 by 4 cells.
    */
   private static final int biomeShift = MathUtils.floorLog2(16) - 2;
   private static final int biomeMask = (1 << biomeShift) - 1;
   public static final int sizeBits = 1 << biomeShift + biomeShift + SoundSet.verticalBits - 2;
   private final IndexedIterable biomeRegistry;
   private final Biome[] biomes;
   private final int minY;
   private final int maxYIndex;

   public BiomeContainer(IndexedIterable registry, SegmentRange range, Biome[] biomes) {
      this.biomeRegistry = registry;
      this.biomes = biomes;
      this.minY = BlockPosPacking.shiftRightTwo(range.start());
      this.maxYIndex = BlockPosPacking.shiftRightTwo(range.size2()) - 1;
   }

   private static int ceilDiv(int value, int divisor) {
      return (value + divisor - 1) / divisor;
   }

   public BiomeContainer(IndexedIterable registry, SegmentRange range, ColumnPos chunkPos, AbstractBiomeSource source, @Nullable int[] ids) {
      // The layer count rounds up, so a height of 10 gives (10 + 3) / 4 = 3 layers.
      this(registry, range, new Biome[(1 << biomeShift + biomeShift) * ceilDiv(range.size2(), 4)]);
      int i = BlockPosPacking.shiftRightTwo(chunkPos.localX());
      int j = BlockPosPacking.shiftRightTwo(chunkPos.localZ());

      for(int l = 0; l < this.biomes.length; ++l) {
         // Ids fill the leading cells. A cell is sampled from the source instead when it lies past
         // the end of ids or when the registry returns null for its id.
         if (ids != null && l < ids.length) {
            this.biomes[l] = (Biome)registry.getById(ids[l]);
         }

         if (this.biomes[l] == null) {
            this.biomes[l] = sampleBiome(source, i, this.minY, j, l);
         }
      }

   }

   public BiomeContainer(IndexedIterable registry, SegmentRange range, ColumnPos chunkPos, AbstractBiomeSource source) {
      this(registry, range, chunkPos, source, (int[])null);
   }

   public BiomeContainer(IndexedIterable registry, SegmentRange range, int[] ids) {
      this(registry, range, new Biome[ids.length]);
      int i = -1;

      for(int j = 0; j < this.biomes.length; ++j) {
         Biome biome = (Biome)registry.getById(ids[j]);
         if (biome == null) {
            if (i == -1) {
               i = j;
            }

            // Unknown ids fall back to registry id 0. Only the first bad index is kept, so one
            // warning covers the whole array.
            biome = (Biome)registry.getById(0);
         }

         this.biomes[j] = biome;
      }

      if (i != -1) {
         LOGGER.warn("Invalid biome data received, starting from {}: {}", i, Arrays.toString(ids));
      }

   }

   private static Biome sampleBiome(AbstractBiomeSource source, int x, int y, int z, int index) {
      // Splits the flat index into cell offsets; with shift 2, index 37 gives x 1, z (37 >> 2) & 3
      // = 1 and y 37 >> 4 = 2.
      int i = x + (index & biomeMask);
      int j = y + (index >> biomeShift + biomeShift);
      int k = z + (index >> biomeShift & biomeMask);
      return source.getBiome(i, j, k);
   }

   // Cells are indexed by y, then z, then x.
   @Override
   public Biome getBiome(int x, int y, int z) {
      int i = x & biomeMask;
      // Heights below minY read the lowest layer and heights past maxYIndex read the top one.
      int j = MathUtils.clampInt(y - this.minY, 0, this.maxYIndex);
      int k = z & biomeMask;
      return this.biomes[j << biomeShift + biomeShift | k << biomeShift | i];
   }

   public int[] getBiomeIds() {
      int[] aint = new int[this.biomes.length];

      for(int i = 0; i < this.biomes.length; ++i) {
         aint[i] = this.biomeRegistry.getRawId(this.biomes[i]);
      }

      return aint;
   }
}
