/*
 * Prebuilds IntTag objects for every value from -128 through 1024. The value v sits at index v +
 * 128, so 0 is at index 128.
 */
package com.prisavo.client;

public final class ByteValueCache {

   private ByteValueCache() {
   }

   public static final IntTag[] cache;
   private final static int CACHE_MIN = -128;
   private final static int CACHE_SIZE = 1024;

   static {
      cache = new IntTag[-CACHE_MIN + CACHE_SIZE + 1];
      for (int j = 0; j < cache.length; ++j) {
         cache[j] = new IntTag(CACHE_MIN + j);
      }
   }
}
