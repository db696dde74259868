/*
 * Holds a color packed as 0xAARRGGBB in an int, with a name and timestamp; each getter shifts and
 * masks out one 8-bit channel and divides by 255 to give 0 to 1.
 */
package com.prisavo.client;

public final class TimedColor {
   public int color;
   public long timestamp;
   public String name;

   public float getAlpha() {
      return (float)(this.color >> 24 & 255) / 255.0F;
   }

   public float getBlue() {
      return (float)(this.color & 255) / 255.0F;
   }

   public TimedColor(int color, String name, long timestamp) {
      this.color = color;
      this.name = name;
      this.timestamp = timestamp;
   }

   public float getRed() {
      return (float)(this.color >> 16 & 255) / 255.0F;
   }

   public float getGreen() {
      return (float)(this.color >> 8 & 255) / 255.0F;
   }
}
