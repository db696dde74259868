/*
 * LRU long-keyed cache that also holds a long-to-int map whose absent keys return defaultIndex.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

public final class LongIntMapData extends LruLongCache {
   public final Long2IntOpenHashMap intMap;
   public int defaultIndex;

   @Override
   public LongIntMapData copy() {
      // Clones both maps instead of sharing them with the copy, and passes defaultIndex so the
      // constructor sets the same default again.
      return new LongIntMapData(this.entries.clone(), this.intMap.clone(), this.defaultIndex);
   }

   public LongIntMapData(Long2ObjectOpenHashMap map, Long2IntOpenHashMap intMap, int defaultValue) {
      super(map);
      this.intMap = intMap;
      // Set on the map so lookups of absent keys yield defaultValue without extra checks.
      intMap.defaultReturnValue(defaultValue);
      this.defaultIndex = defaultValue;
   }
}
