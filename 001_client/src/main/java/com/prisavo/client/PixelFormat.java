package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * How the pixels of a native image lie in memory: one byte per channel, channels in the order
 * red, green, blue, alpha. A luminance pixel gives its one value for red, green and blue alike.
 * The number of channels is what stb reads and writes the image with.
 */
public enum PixelFormat {
   RGBA(4, GL11.GL_RGBA, false, true),
   RGB(3, GL11.GL_RGB, false, false),
   LUMINANCE_ALPHA(2, GL11.GL_LUMINANCE_ALPHA, true, true),
   LUMINANCE(1, GL11.GL_LUMINANCE, true, false);

   final int stbChannels;
   private final int glFormat;
   private final boolean luminance;
   private final boolean alpha;

   PixelFormat(int stbChannels, int glFormat, boolean luminance, boolean alpha) {
      this.stbChannels = stbChannels;
      this.glFormat = glFormat;
      this.luminance = luminance;
      this.alpha = alpha;
   }

   /** The format of an image stb loaded with this many channels. */
   public static PixelFormat fromStbChannels(int channels) {
      switch (channels) {
         case 1:
            return LUMINANCE;
         case 2:
            return LUMINANCE_ALPHA;
         case 3:
            return RGB;
         case 4:
         default:
            return RGBA;
      }
   }

   public int bytesPerPixel() {
      return this.stbChannels;
   }

   public int glFormat() {
      return this.glFormat;
   }

   public int getGlValue() {
      return this.glFormat;
   }

   /** Rows of pixels are read from memory packed to the pixel size (for uploads). */
   public void prepareUpload() {
      GlStateCache.pixelStorei(GL11.GL_UNPACK_ALIGNMENT, this.bytesPerPixel());
   }

   /** Rows of pixels are written to memory packed to the pixel size (for reading back). */
   public void bind() {
      GlStateCache.pixelStorei(GL11.GL_PACK_ALIGNMENT, this.bytesPerPixel());
   }

   /** Whether stb can write this format to a PNG file: one to four channels. */
   public boolean isSupported() {
      return this.stbChannels >= 1 && this.stbChannels <= 4;
   }

   public boolean hasRed() {
      return true;
   }

   public boolean hasGreen() {
      return true;
   }

   public boolean hasBlue() {
      return true;
   }

   public boolean hasAlpha() {
      return this.alpha;
   }

   public int redBitOffset() {
      return 0;
   }

   public int greenBitOffset() {
      return this.luminance ? 0 : 8;
   }

   public int blueBitOffset() {
      return this.luminance ? 0 : 16;
   }

   /** The alpha byte comes last; -1 where there is none. */
   public int alphaBitOffset() {
      return this.alpha ? (this.stbChannels - 1) * 8 : -1;
   }

   /** The bit the alpha byte starts at in a pixel read as an int. */
   public int alphaShift() {
      return this.alphaBitOffset();
   }

   /** Pixels read back from a texture get full alpha only where the format keeps alpha. */
   public boolean needsAlphaFix() {
      return this.alpha;
   }

   /** One byte can be written on its own where the pixel has a luminance or an alpha channel. */
   public boolean hasWritable() {
      return this.luminance || this.alpha;
   }

   /** The byte a single write changes: the luminance, else the alpha. */
   public int writeBitOffset() {
      return this.luminance ? 0 : this.alphaBitOffset();
   }
}
