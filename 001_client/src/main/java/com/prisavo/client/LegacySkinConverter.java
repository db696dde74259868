/*
 * Turns a skin image into a 64x64 ARGB image in place of the source. When the source is 32 pixels
 * tall, the lower half is rebuilt by mirrored copies of upper regions. Afterwards, fixed regions
 * are forced fully opaque, and in the 32-tall case one upper-right region is made fully
 * transparent when it holds no transparent pixel. The width, height and pixels fields describe the
 * image currently being converted and are set anew by each call.
 */
package com.prisavo.client;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.ImageObserver;

import javax.annotation.Nullable;

public final class LegacySkinConverter {
   private int height;
   private int width;
   private int[] pixels;

   // Clears the alpha of the region, unless the region already holds a transparent pixel
   private void hideOpaqueRegion(int x1, int y1, int x2, int y2) {
      for(int x = x1; x < x2; ++x) {
         for(int y = y1; y < y2; ++y) {
            // Alpha below 128 counts as transparent, and one such pixel is enough to leave the
            // whole region untouched.
            if ((this.pixels[x + y * this.width] >> 24 & 255) < 128) {
               return;
            }
         }
      }

      for(int x = x1; x < x2; ++x) {
         for(int y = y1; y < y2; ++y) {
            // The mask 0x00FFFFFF zeroes the alpha byte and keeps the RGB.
            this.pixels[x + y * this.width] &= 16777215;
         }
      }

   }

   private void setRegionOpaque(int x1, int y1, int x2, int y2) {
      for(int x = x1; x < x2; ++x) {
         for(int y = y1; y < y2; ++y) {
            // The mask 0xFF000000 sets alpha to 255 without changing the colour.
            this.pixels[x + y * this.width] |= -16777216;
         }
      }

   }

   @Nullable
   public BufferedImage convertLegacySkin(BufferedImage source) {
      if (source == null) {
         return null;
      } else {
         this.width = 64;
         this.height = 64;
         // Image type 2 is TYPE_INT_ARGB, which is what lets the raster be cast to DataBufferInt
         // below.
         BufferedImage image = new BufferedImage(this.width, this.height, 2);
         Graphics graphics = image.getGraphics();
         graphics.drawImage(source, 0, 0, (ImageObserver)null);
         // Sources of any other height are drawn unchanged, and anything beyond 64x64 is clipped.
         boolean legacy = source.getHeight() == 32;
         if (legacy) {
            graphics.setColor(new Color(0, 0, 0, 0));
            graphics.fillRect(0, 32, 64, 32);
            // A destination x1 larger than x2 mirrors horizontally. Here source x 4..8, y 16..20
            // lands flipped at x 20..24, y 48..52, with 24 on the left.
            graphics.drawImage(image, 24, 48, 20, 52, 4, 16, 8, 20, (ImageObserver)null);
            graphics.drawImage(image, 28, 48, 24, 52, 8, 16, 12, 20, (ImageObserver)null);
            graphics.drawImage(image, 20, 52, 16, 64, 8, 20, 12, 32, (ImageObserver)null);
            graphics.drawImage(image, 24, 52, 20, 64, 4, 20, 8, 32, (ImageObserver)null);
            graphics.drawImage(image, 28, 52, 24, 64, 0, 20, 4, 32, (ImageObserver)null);
            graphics.drawImage(image, 32, 52, 28, 64, 12, 20, 16, 32, (ImageObserver)null);
            graphics.drawImage(image, 40, 48, 36, 52, 44, 16, 48, 20, (ImageObserver)null);
            graphics.drawImage(image, 44, 48, 40, 52, 48, 16, 52, 20, (ImageObserver)null);
            graphics.drawImage(image, 36, 52, 32, 64, 48, 20, 52, 32, (ImageObserver)null);
            graphics.drawImage(image, 40, 52, 36, 64, 44, 20, 48, 32, (ImageObserver)null);
            graphics.drawImage(image, 44, 52, 40, 64, 40, 20, 44, 32, (ImageObserver)null);
            graphics.drawImage(image, 48, 52, 44, 64, 52, 20, 56, 32, (ImageObserver)null);
         }

         graphics.dispose();
         // The array is the raster's own storage, so the region edits below change the returned
         // image directly. This comes after dispose so that all drawing is done first.
         this.pixels = ((DataBufferInt)image.getRaster().getDataBuffer()).getData();
         this.setRegionOpaque(0, 0, 32, 16);
         if (legacy) {
            // Runs before the later opaque pass and is restricted to 32-tall sources.
            this.hideOpaqueRegion(32, 0, 64, 32);
         }

         this.setRegionOpaque(0, 16, 64, 32);
         this.setRegionOpaque(16, 48, 48, 64);
         return image;
      }
   }
}
