/*
 * copy wraps a clone of the entries map, so later changes to either map do not reach the other.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public final class LongObjectMap extends LruLongCache {
   @Override
   public LongObjectMap copy() {
      return new LongObjectMap(this.entries.clone());
   }

   public LongObjectMap(Long2ObjectOpenHashMap map) {
      super(map);
   }
}
