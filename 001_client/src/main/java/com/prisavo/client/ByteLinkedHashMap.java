package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

public final class ByteLinkedHashMap extends Object2ByteLinkedOpenHashMap<Object> {
   /**
    * Delegates to the parent, so the table grows beyond the size the constructor chose from the expected count.
    */
   public void rehash(int newSize) {
      super.rehash(newSize);
   }

   public ByteLinkedHashMap(int expected) {
      super(expected);
   }
}
