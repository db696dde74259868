/*
 * A clamped range whose bounds are all zero, so only the enabled flag varies. addListener writes
 * that flag as a single byte and read() turns it back, where any nonzero byte means enabled.
 */
package com.prisavo.client;

public final class FixedClampedRange extends ClampedRange2 {
   public FixedClampedRange(boolean enabled) {
      super(0.0D, 0.0D, 0.0D, 0.0F, 0.0F, enabled, false, false);
   }

   @Override
   public void removeListener(ScreenHost handler) {
      super.visit((MessageVisitor)handler);
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeByte(super.enabled ? 1 : 0);
   }

   public static FixedClampedRange read(ExtendedByteBuf buf) {
      boolean enabled = buf.readUnsignedByte() != 0;
      return new FixedClampedRange(enabled);
   }
}
