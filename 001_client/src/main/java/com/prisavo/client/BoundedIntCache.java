/*
 * Caches an int per (x, z) column and computes missing values with a ValueGenerator. The two ints
 * are packed into one long key by ColumnPos.packLong. Each lookup and each generation runs while
 * holding the map's lock, so two threads never generate the same key at once. Once the cache grows
 * past its capacity, it drops its oldest entries in insertion order.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2IntLinkedOpenHashMap;

public final class BoundedIntCache implements Merger {
   private final Long2IntLinkedOpenHashMap cache;
   private final ValueGenerator generator;
   private final int capacity;

   public int getCapacity() {
      return this.capacity;
   }

   public BoundedIntCache(Long2IntLinkedOpenHashMap cache, int capacity, ValueGenerator generator) {
      super();
      this.cache = cache;
      this.capacity = capacity;
      this.generator = generator;
   }

   @Override
   public int merge(int x, int z) {
      long key = ColumnPos.packLong(x, z);
      synchronized(this.cache) {
         // A result of Integer.MIN_VALUE counts as a miss. Caching therefore relies on the map
         // returning that value for absent keys, and a generated value equal to it is generated
         // again on every call.
         int cached = this.cache.get(key);
         if (cached != Integer.MIN_VALUE) {
            return cached;
         }

         int value = this.generator.generate(x, z);
         this.cache.put(key, value);
         // With capacity 256, the 257th entry triggers removal of 256 / 16 = 16 first-inserted
         // entries, leaving 241. A capacity below 16 gives zero removals, so the map then keeps
         // growing.
         if (this.cache.size() > this.capacity) {
            // evict the oldest sixteenth of the entries
            for(int i = 0; i < this.capacity / 16; ++i) {
               this.cache.removeFirstInt();
            }
         }

         return value;
      }
   }
}
