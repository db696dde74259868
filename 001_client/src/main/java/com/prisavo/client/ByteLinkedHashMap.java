package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

public final class ByteLinkedHashMap extends Object2ByteLinkedOpenHashMap<Object> {
   /**
    * Does nothing, so the table keeps the size the constructor chose from the expected count.
    */
   public void rehash(int newSize) {
   }

   public ByteLinkedHashMap(int expected) {
      super(expected);
   }
}
