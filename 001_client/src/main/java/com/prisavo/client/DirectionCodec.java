/*
 * Reads and writes Direction3 values on an ExtendedByteBuf as enums. write and copy cast the
 * untyped value to Direction3, and copy returns the same enum constant it was given.
 */
package com.prisavo.client;

public final class DirectionCodec implements DataContainer {
   @Override
   public Direction3 read(ExtendedByteBuf buf) {
      return buf.readEnum(Direction3.class);
   }

   @Override
   public void write(ExtendedByteBuf buf, Object value) {
      this.writeDirection(buf, (Direction3)value);
   }

   @Override
   public Object copy(Object value) {
      return this.copyDirection((Direction3)value);
   }

   public void writeDirection(ExtendedByteBuf buf, Direction3 direction) {
      buf.writeEnum(direction);
   }

   public Direction3 copyDirection(Direction3 direction) {
      return direction;
   }
}
