/*
 * Message holding a block position, a label, a RedstoneMode and three booleans. addListener writes
 * position, string, enum and one flag byte; the buffer constructor reads that same order back, and
 * removeListener passes the object to a MessageVisitor's visitNamedFlagsData.
 */
package com.prisavo.client;

public final class NamedFlagsData implements Listenable {
   private final boolean locked;
   private final RedstoneMode payload;
   private final String label;
   private final boolean enabled;
   private final BlockPos owner;
   private static final int FLAG_VISIBLE = 2;
   private static final int FLAG_ENABLED = 1;
   private static final int FLAG_LOCKED = 4;
   private final boolean visible;

   public boolean isLocked() {
      return this.locked;
   }

   public String getLabel() {
      return this.label;
   }

   public BlockPos getOwner() {
      return this.owner;
   }

   public boolean isVisible() {
      return this.visible;
   }

   /**
    * The argument parameter becomes the label; the parameter order differs from the order written
    * to the buffer.
    */
   public NamedFlagsData(BlockPos owner, String argument, RedstoneMode payload, boolean enabled, boolean visible, boolean locked) {
      this.owner = owner;
      this.label = argument;
      this.enabled = enabled;
      this.visible = visible;
      this.locked = locked;
      this.payload = payload;
   }

   @Override
   public void addListener(ExtendedByteBuf buffer) {
      buffer.writeBlockPos(this.owner);
      buffer.writeString(this.label);
      buffer.writeEnum(this.payload);
      // Flags pack into one byte: enabled is 1, visible 2, locked 4, so enabled plus locked gives
      // 5.
      int b0 = 0;
      if (this.enabled) {
         b0 |= 1;
      }

      if (this.visible) {
         b0 |= 2;
      }

      if (this.locked) {
         b0 |= 4;
      }

      buffer.writeByte(b0);
   }

   public NamedFlagsData(ExtendedByteBuf buffer) {
      this.owner = buffer.readBlockPos();
      this.label = buffer.readString();
      this.payload = buffer.readEnum(RedstoneMode.class);
      byte b0 = buffer.readByte();
      // Each flag reads its own bit, so any bits above 4 are ignored.
      this.enabled = (b0 & 1) != 0;
      this.visible = (b0 & 2) != 0;
      this.locked = (b0 & 4) != 0;
   }

   public RedstoneMode getPayload() {
      return this.payload;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public void removeListener(ScreenHost visitor) {
      // A ScreenHost that is not a MessageVisitor throws ClassCastException here.
      this.visit((MessageVisitor)visitor);
   }

   public void visit(MessageVisitor visitor) {
      visitor.visitNamedFlagsData(this);
   }
}
