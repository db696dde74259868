package com.prisavo.client;

/**
 * Writes a Float as four bytes. Copying returns the same value unchanged.
 */
public final class FloatStreamCodec implements DataContainer {
   @Override
   public Float read(ExtendedByteBuf buf) {
      return buf.readFloat();
   }

   @Override
   public void write(ExtendedByteBuf buf, Object value) {
      buf.writeFloat((Float)value);
   }

   @Override
   public Object copy(Object value) {
      return value;
   }
}
