/*
 * Serializes Integer values as VarInts through ExtendedByteBuf; the untyped write and copy entry
 * points cast and forward to typed helpers.
 */
package com.prisavo.client;

public final class IntegerSerializer implements DataContainer {
   @Override
   public Integer read(ExtendedByteBuf buf) {
      return buf.readVarInt();
   }

   @Override
   public void write(ExtendedByteBuf buf, Object value) {
      writeInt(buf, (Integer)value);
   }

   public void writeInt(ExtendedByteBuf buf, Integer value) {
      buf.writeVarInt(value);
   }

   @Override
   public Object copy(Object value) {
      return copyInt((Integer)value);
   }

   public Integer copyInt(Integer value) {
      // Integer is immutable, so returning the same instance serves as a copy.
      return value;
   }
}
