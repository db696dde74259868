/*
 * Stores a small per-position level in a sparse map, where an absent position reads as 7. Only
 * levels of 6 or below are kept. The heuristic gives 0 at positions where the POI storage reports
 * an occupied point of interest and 7 elsewhere.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteMap;
import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;

public final class SkyLightMap extends NeighborhoodSearch {
   public final PoiStorage chunkProvider;
   private final Long2ByteMap levels = new Long2ByteOpenHashMap();

   public SkyLightMap(PoiStorage poiStorage) {
      super(7, 16, 256);
      this.chunkProvider = poiStorage;
      // Positions never set read as 7. For example, after setLevel(p, 7) removes p, getLevel(p)
      // returns 7.
      this.levels.defaultReturnValue((byte)7);
   }

   @Override
   public int getLevel(long pos) {
      return this.levels.get(pos);
   }

   @Override
   public void setLevel(long pos, int level) {
      // Levels above 6 equal the default of 7, so they are not stored
      if (level > 6) {
         this.levels.remove(pos);
      } else {
         this.levels.put(pos, (byte)level);
      }

   }

   @Override
   public int heuristic(long pos) {
      return this.chunkProvider.hasOccupiedPoi(pos) ? 0 : 7;
   }

   public void clearAll() {
      // Integer.MAX_VALUE is passed so propagation is not cut short by its argument.
      this.propagateLevels(Integer.MAX_VALUE);
   }
}
