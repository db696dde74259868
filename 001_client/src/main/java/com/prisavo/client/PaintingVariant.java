package com.prisavo.client;

/**
 * A motive a painting can show: its size in pixels. A painting picks, among the variants of
 * Registries.PAINTING_VARIANT that fit its wall, one of the largest.
 */
public final class PaintingVariant {
   private final int width;
   private final int height;

   public PaintingVariant(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }
}
