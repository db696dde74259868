package com.prisavo.client;

/**
 * Base of the builders that can hold a fixed colour: once defaultColor is set, every vertex takes
 * that colour until reset is called.
 */
public abstract class AbstractColorFilter implements BufferBuilder {
   protected boolean dirty;
   protected int red = 255;
   protected int green = 255;
   protected int blue = 255;
   protected int alpha = 255;

   @Override
   public void defaultColor(int red, int green, int blue, int alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
      this.dirty = true;
   }

   @Override
   public void reset() {
      this.dirty = false;
   }
}
