/*
 * A fastutil long-to-byte hash map tied to a LevelPropagator; its rehash only acts on sizes above
 * maxSize.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteOpenHashMap;

public final class LimitedLong2ByteMap extends Long2ByteOpenHashMap {
   public final LevelPropagator map;
   public final int maxSize;

   public LimitedLong2ByteMap(LevelPropagator propagator, int expected, float loadFactor, int maxSize) {
      super(expected, loadFactor);
      this.map = propagator;
      this.maxSize = maxSize;
   }

   @Override
   public void rehash(int newSize) {
      // Requests at or below maxSize are ignored; with maxSize 16, a rehash to 8 or to 16 keeps
      // the current table.
      if (newSize > this.maxSize) {
         super.rehash(newSize);
      }

   }
}
