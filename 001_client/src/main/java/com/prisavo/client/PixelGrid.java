/*
 * Holds a rectangular block of map colour bytes anchored at an origin and copies it into
 * MapItemSavedData with drawTo.
 */
package com.prisavo.client;

public final class PixelGrid {
   public final int originX;
   public final int originY;
   public final byte[] pixels;
   public final int width;
   public final int height;

   public void drawTo(MapItemSavedData data) {
      for(int dx = 0; dx < height; dx++) {
         for(int dy = 0; dy < width; dy++) {
            // dx runs over height and dy over width, and the byte index is dx + dy * height, so
            // the array holds runs of height bytes, one run per dy step.
            data.setColor(originX + dx, originY + dy, pixels[dx + dy * height]);
         }
      }
   }

   public PixelGrid(int x, int y, int rows, int columns, byte[] data) {
      originX = x;
      originY = y;
      height = rows;
      width = columns;
      pixels = data;
   }
}
