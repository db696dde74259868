/*
 * Message carrying one int, written and read as a VarInt, and handled through visitIntPayload on a
 * MessageVisitor.
 */
package com.prisavo.client;

public final class IntPayload implements Listenable {
   private final int value;

   public int getValue() {
      return this.value;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeVarInt(this.value);
   }

   public void dispatch(MessageVisitor handler) {
      handler.visitIntPayload(this);
   }

   @Override
   public void removeListener(ScreenHost handler) {
      // The cast needs the handler to also be a MessageVisitor; any other handler throws
      // ClassCastException.
      this.dispatch((MessageVisitor)handler);
   }

   public IntPayload(int i) {
      this.value = i;
   }

   public IntPayload(ExtendedByteBuf buf) {
      this.value = buf.readVarInt();
   }
}
