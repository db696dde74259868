/*
 * Singleton tag with id 0 that writes no payload, hands visitors to their visit method for this
 * type, and returns itself when copied.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class EndTag implements Tag {
   public static final TagType EMPTY = new EndTagType();
   public static final EndTag INSTANCE = new EndTag();
   private static final int SIZE_IN_BITS = 64;

   @Override
   public byte getId() {
      return 0;
   }

   @Override
   public void write(DataOutput dataOutput) throws IOException {
   }

   @Override
   public TagType getType() {
      return EMPTY;
   }

   @Override
   public String toString() {
      return this.getAsString();
   }

   private EndTag() {
   }

   /**
    * Returning this works because the private constructor leaves INSTANCE as the only object of
    * this class, and it holds no state to change.
    */
   @Override
   public EndTag copy() {
      return this;
   }

   @Override
   public void accept(TagVisitor visitor) {
      visitor.visit(this);
   }
}
