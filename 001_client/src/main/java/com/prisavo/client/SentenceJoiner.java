/*
 * Consumer that appends each string it receives to a shared builder, separated by ". "; for
 * example, "a" then "b" gives "a. b". A new instance starts without a separator, even on a builder
 * that already has text.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class SentenceJoiner implements Consumer {
   private boolean first;
   public final StringBuilder builder;
   public final StateRegistry owner;

   public SentenceJoiner(StateRegistry registry, StringBuilder builder) {
      this.owner = registry;
      this.builder = builder;
      this.first = true;
   }

   // Parts after the first are separated by ". "
   public void appendPart(String part) {
      if (!this.first) {
         this.builder.append(". ");
      }

      this.first = false;
      this.builder.append(part);
   }

   @Override
   public void accept(Object o) {
      // Anything that is not a String fails the cast with a ClassCastException.
      this.appendPart((String)o);
   }
}
