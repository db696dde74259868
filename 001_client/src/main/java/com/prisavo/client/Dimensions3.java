/*
 * Float triple for width, height and depth; the constructor replaces all three field defaults.
 */
package com.prisavo.client;

public final class Dimensions3 {
   private float depth = 0.0F;
   private float width = 1.0F;
   private float height = 0.0F;

   /**
    * The third argument is the depth, so toString prints width, height, depth in constructor
    * order.
    */
   public Dimensions3(float width, float height, float d) {
      this.width = width;
      this.height = height;
      this.depth = d;
   }

   public float getDepth() {
      return this.depth;
   }

   public float getWidth() {
      return this.width;
   }

   public float getHeight() {
      return this.height;
   }

   @Override
   public String toString() {
      return this.width + ", " + this.height + ", " + this.depth;
   }
}
