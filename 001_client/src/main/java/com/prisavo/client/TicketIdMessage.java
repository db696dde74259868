/*
 * A network message carrying one long id, written and read as eight bytes, and passed to the
 * listener as an EntityTypeVisitor on receipt.
 */
package com.prisavo.client;

public final class TicketIdMessage implements Listenable {
   private final long ticketId;

   public TicketIdMessage(long ticketId) {
      this.ticketId = ticketId;
   }

   public TicketIdMessage(ExtendedByteBuf buf) {
      this.ticketId = buf.readLong();
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeLong(this.ticketId);
   }

   public void handle(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public void removeListener(ScreenHost listener) {
      // A listener that is not an EntityTypeVisitor makes the cast throw ClassCastException.
      this.handle((EntityTypeVisitor)listener);
   }

   public long getTicketId() {
      return this.ticketId;
   }
}
