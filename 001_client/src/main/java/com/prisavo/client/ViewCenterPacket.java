package com.prisavo.client;

public final class ViewCenterPacket implements Listenable {
   private final int first;
   private final int second;

   public int getSecond() {
      return this.second;
   }

   /**
    * The read order of first then second must match the write order in addListener.
    */
   public ViewCenterPacket(ExtendedByteBuf buf) {
      this.first = buf.readVarInt();
      this.second = buf.readVarInt();
   }

   public int getFirst() {
      return this.first;
   }

   public void visitSelf(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public ViewCenterPacket(int first, int second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeVarInt(this.first);
      buf.writeVarInt(this.second);
   }

   @Override
   public void removeListener(ScreenHost host) {
      // This throws ClassCastException if host is not an EntityTypeVisitor.
      this.visitSelf((EntityTypeVisitor)host);
   }
}
