/*
 * Carries two ints: the buffer constructor reads first and then second, and addListener writes
 * them back in that order, so the wire form is exactly two consecutive ints.
 */
package com.prisavo.client;

public final class IntPairPacket2 implements Listenable {
   private final int first;
   private final int second;

   public IntPairPacket2(ExtendedByteBuf friendlyByteBuf) {
      this.first = friendlyByteBuf.readInt();
      this.second = friendlyByteBuf.readInt();
   }

   public IntPairPacket2(int values, int listenerCommissions) {
      this.first = values;
      this.second = listenerCommissions;
   }

   @Override
   public void addListener(ExtendedByteBuf friendlyByteBuf) {
      friendlyByteBuf.writeInt(this.first);
      friendlyByteBuf.writeInt(this.second);
   }

   @Override
   public void removeListener(ScreenHost eventListener) {
      // The cast throws ClassCastException unless the listener also implements EntityTypeVisitor,
      // which then receives this packet through visit.
      this.handleWith((EntityTypeVisitor)eventListener);
   }

   public int getFirst() {
      return this.first;
   }

   public void handleWith(EntityTypeVisitor abstractIntegerEventListener) {
      abstractIntegerEventListener.visit(this);
   }

   public int getSecond() {
      return this.second;
   }
}
