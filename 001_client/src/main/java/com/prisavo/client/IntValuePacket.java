/*
 * Carries one int: the buffer constructor reads it, addListener writes it back, and removeListener
 * dispatches to the visitor.
 */
package com.prisavo.client;

public final class IntValuePacket implements Listenable {
   private final int value;

   public int getValue() {
      return this.value;
   }

   @Override
   public void removeListener(final ScreenHost handler) {
      // Throws ClassCastException if the handler is not a MessageVisitor.
      this.visitWith((MessageVisitor) handler);
   }

   public void visitWith(final MessageVisitor visitor) {
      visitor.visitIntValuePacket(this);
   }

   public IntValuePacket(final ExtendedByteBuf buffer) {
      this.value = buffer.readInt();
   }

   public IntValuePacket(final int value) {
      this.value = value;
   }

   @Override
   public void addListener(final ExtendedByteBuf buffer) {
      buffer.writeInt(this.value);
   }
}
