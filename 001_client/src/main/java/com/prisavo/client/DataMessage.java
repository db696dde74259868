/*
 * A network message carrying one HandSlot, written and read as an enum value. On receipt it passes
 * itself to the listener as a MessageVisitor.
 */
package com.prisavo.client;

public final class DataMessage implements Listenable {
   private final HandSlot data;

   public DataMessage(HandSlot data) {
      this.data = data;
   }

   public DataMessage(ExtendedByteBuf buf) {
      this.data = (HandSlot)buf.readEnum(HandSlot.class);
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeEnum(this.data);
   }

   public void handleData(MessageVisitor handler) {
      handler.visitDataMessage(this);
   }

   @Override
   public void removeListener(ScreenHost listener) {
      // The listener must be a MessageVisitor, or the cast throws ClassCastException.
      this.handleData((MessageVisitor)listener);
   }

   public HandSlot getData() {
      return this.data;
   }
}
