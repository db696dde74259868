/*
 * Reads an NBT int array: a count followed by that many ints, charging the accounter for the size
 * as it goes.
 */
package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class IntArrayTagType implements TagType {
   @Override
   public IntArrayTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      // A fixed 192 is charged first, then 32 for each element, all before the array is allocated.
      accounter.accountBytes(24L * 8L);
      int i = input.readInt();
      accounter.accountBytes(32L * (long)i);
      int[] ints = new int[i];

      for(int j = 0; j < i; ++j) {
         ints[j] = input.readInt();
      }

      return new IntArrayTag(ints);
   }

   @Override
   public String getName() {
      return "TAG_Int_Array";
   }

   @Override
   public String getTypeName() {
      return "INT[]";
   }
}
