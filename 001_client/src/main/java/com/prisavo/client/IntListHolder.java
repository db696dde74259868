/*
 * Wraps a list of ints that can be written to and read from an ExtendedByteBuf and handed to an
 * EntityTypeVisitor. The list and varargs constructors copy their input into a new list. getValues
 * returns the held list itself, so callers can change it.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

public final class IntListHolder implements Listenable {
   private final IntList values;
   
   
  public IntListHolder(IntList source) {
      this.values = new IntArrayList(source);
   }

   public IntListHolder(int... source) {
      this.values = new IntArrayList(source);
   }

  public IntListHolder(ExtendedByteBuf buf) {
      this.values = buf.readIntList();
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeIntList(this.values);
   }

   @Override
   public void removeListener(ScreenHost handler) {
      // The handler must be an EntityTypeVisitor or the cast fails.
      this.accept((EntityTypeVisitor)handler);
   }

   public void accept(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public IntList getValues() {
      return this.values;
   }
}
