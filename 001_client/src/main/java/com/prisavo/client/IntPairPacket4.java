/*
 * Carries an index and a count over a buffer, and hands itself to a visitor that is cast from the
 * listener passed in.
 */
package com.prisavo.client;

public final class IntPairPacket4 implements Listenable
{
   private final int index;
   private final int count;

   public void acceptVisitor(EntityTypeVisitor visitor)
   {
      visitor.visit(this);
   }

   @Override
   public void addListener(ExtendedByteBuf buffer)
   {
      // The count goes first as a varint, then the index as a plain int. The buffer constructor
      // reads them in this order, so the two must change together.
      buffer.writeVarInt(this.count);
      buffer.writeInt(this.index);
   }

   public IntPairPacket4(int index, int count)
   {
      this.index = index;
      this.count = count;
   }

   public IntPairPacket4(PairReader reader)
   {
      this(reader.getIndex(), reader.getCount());
   }

   public IntPairPacket4(ExtendedByteBuf buffer)
   {
      this.count = buffer.readVarInt();
      this.index = buffer.readInt();
   }

   @Override
   public void removeListener(ScreenHost listener) {
      // A listener that is not an EntityTypeVisitor throws ClassCastException here.
      acceptVisitor((EntityTypeVisitor) listener);
   }
}
