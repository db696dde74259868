package com.prisavo.client;

/**
 * Writes an EntityPose as an enum. Copying returns the same value unchanged.
 */
public final class PoseSerializer implements DataContainer {
   @Override
   public EntityPose read(ExtendedByteBuf buf) {
      return buf.readEnum(EntityPose.class);
   }

   @Override
   public void write(ExtendedByteBuf buf, Object value) {
      buf.writeEnum((EntityPose)value);
   }

   @Override
   public Object copy(Object value) {
      return value;
   }
}
