/*
 * Carries one action as a type code, an index, a value and an item stack, written to and read from
 * an ExtendedByteBuf in a fixed order. Handing it to a ScreenHost sends it on through the
 * visitor's visit method.
 */
package com.prisavo.client;

public final class ActionPacket implements Listenable {
   private final int value;
   public static final int NONE = -1;
   private final int type;
   public static final int UNSET = -2;
   private final int index;
   private final ItemStack target;

   public int getIndex() {
      return this.index;
   }

   public ItemStack getTarget() {
      return this.target;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeByte(this.type);
      buf.writeVarInt(this.index);
      buf.writeShort(this.value);
      buf.writeItemStack(this.target);
   }

   public int getType() {
      return this.type;
   }

   @Override
   public void removeListener(ScreenHost host) {
      // The host must also implement EntityTypeVisitor, or this cast throws ClassCastException.
      this.acceptVisitor((EntityTypeVisitor)host);
   }

   public ActionPacket(int type, int index, int value, ItemStack target) {
      this.type = type;
      this.index = index;
      this.value = value;
      // The stack's copy is stored, so later changes to the caller's stack do not reach this
      // packet.
      this.target = target.copy();
   }

   public ActionPacket(ExtendedByteBuf buf) {
      this.type = buf.readByte();
      this.index = buf.readVarInt();
      this.value = buf.readShort();
      this.target = buf.readItemStack();
   }

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public int getValue() {
      return this.value;
   }
}
