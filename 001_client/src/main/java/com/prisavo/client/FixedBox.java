package com.prisavo.client;

/**
 * A container of a set size, e.g. a screen's root panel. The size given (or set later) is its
 * default and minimum size.
 */
public class FixedBox extends CompositeWidget {
   public FixedBox(int width, int height, String name, String... tags) {
      super("box", name, tags);
      this.size = new Dimensions(width, height);
   }

   @Override
   public Dimensions computeDefaultSize() {
      return new Dimensions(this.size.width, this.size.height);
   }

   @Override
   public Dimensions computeMinSize() {
      return this.computeDefaultSize();
   }
}
