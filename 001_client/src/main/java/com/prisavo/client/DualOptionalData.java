/*
 * Carries an optional MobType and an optional ResourceLocation, sent as a flag byte and then only
 * the values present, bit 1 for the MobType and bit 2 for the location. addListener writes this
 * form, the buffer constructor reads it back, and removeListener hands the object to an
 * EntityTypeVisitor.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class DualOptionalData implements Listenable {
   @Nullable
   private final MobType primary;
   @Nullable
   private final ResourceLocation secondary;
   private static final int FLAG_PRIMARY = 1;
   private static final int FLAG_SECONDARY = 2;

   @Override
   public void addListener(ExtendedByteBuf buffer) {
      if (this.primary != null) {
         if (this.secondary != null) {
            // Byte 3 is FLAG_PRIMARY plus FLAG_SECONDARY; the MobType goes first, matching the
            // order the constructor reads.
            buffer.writeByte(3);
            buffer.writeEnum(this.primary);
            buffer.writeResourceLocation(this.secondary);
         } else {
            buffer.writeByte(1);
            buffer.writeEnum(this.primary);
         }
      } else if (this.secondary != null) {
         buffer.writeByte(2);
         buffer.writeResourceLocation(this.secondary);
      } else {
         buffer.writeByte(0);
      }

   }

   public DualOptionalData(ExtendedByteBuf buffer) {
      byte b0 = buffer.readByte();
      // The bits are tested one at a time, so byte 3 reads both values, MobType first, and any
      // higher bits are ignored.
      if ((b0 & 1) > 0) {
         this.primary = buffer.readEnum(MobType.class);
      } else {
         this.primary = null;
      }

      if ((b0 & 2) > 0) {
         this.secondary = buffer.readResourceLocation();
      } else {
         this.secondary = null;
      }

   }

   @Nullable
   public ResourceLocation getSecondary() {
      return this.secondary;
   }

   @Nullable
   public MobType getPrimary() {
      return this.primary;
   }

   /**
    * The location comes first here and the MobType second; either may be null.
    */
   public DualOptionalData(@Nullable ResourceLocation secondary, @Nullable MobType primary) {
      this.secondary = secondary;
      this.primary = primary;
   }

   public void visit(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void removeListener(ScreenHost visitor) {
      // A listener that is not an EntityTypeVisitor causes a ClassCastException.
      this.visit((EntityTypeVisitor)visitor);
   }
}
