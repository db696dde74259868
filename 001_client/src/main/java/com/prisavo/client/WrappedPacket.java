/*
 * Packet holding one text component, either read from a buffer or given directly. addListener
 * writes it back to a buffer, and dispatch passes the packet to a handler; removeListener calls
 * dispatch after casting its ScreenHost to EntityTypeVisitor.
 */
package com.prisavo.client;

public final class WrappedPacket implements Listenable {
   private final TextNode payload;

   public WrappedPacket(ExtendedByteBuf buffer) {
      this.payload = buffer.readComponent();
   }

   public WrappedPacket(TextNode payload) {
      this.payload = payload;
   }

   public TextNode getPayload() {
      return this.payload;
   }

   public void dispatch(EntityTypeVisitor handler) {
      handler.visit(this);
   }

   @Override
   public void addListener(ExtendedByteBuf buffer) {
      buffer.writeComponent(this.payload);
   }

   @Override
   public void removeListener(ScreenHost handler) {
      this.dispatch((EntityTypeVisitor)handler);
   }
}
