package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class StringTagType implements TagType {
   @Override
   public StringTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      // Charges 288 before reading and 16 per char after. A 10-char string costs 448.
      accounter.accountBytes(288L);
      String value = input.readUTF();
      accounter.accountBytes(16 * value.length());
      return StringTag.of(value);
   }

   @Override
   public String getName() {
      return "TAG_String";
   }

   @Override
   public String getTypeName() {
      return "STRING";
   }

   @Override
   public boolean isPrimitive() {
      return true;
   }
}
