/*
 * Mutable color kept as four float channels, which the int constructor fills in the range 0 to 1.
 * That constructor unpacks a 32-bit ARGB int, and toArgb packs the floats back through packArgb,
 * so the two round-trip up to truncation. The named constants are built once in the static block
 * through the int constructor. bindToGl passes the channels to
 * RenderStateManager.setClearColorSafe in red, green, blue, alpha order.
 */
package com.prisavo.client;

public final class Color2 {
   /**
    * The constants are shared mutable instances, so a setter called on one changes it for every
    * user.
    */
   public static final Color2 AQUA;
   public static final Color2 YELLOW;
   public static final Color2 DARK_GREEN;
   public static final Color2 DARK_AQUA;
   public static final Color2 WHITE;
   public static final Color2 LIGHT_PURPLE;
   public static final Color2 BLUE;
   public static final Color2 LIME;
   public static final Color2 BLACK;
   public static final Color2 RED;
   public static final Color2 TRANSPARENT;
   public static final Color2 DARK_PURPLE;
   public static final Color2 DARK_RED;
   public static final Color2 GOLD;
   public static final Color2 DARK_GRAY;
   public static final Color2 DARK_BLUE;
   public static final Color2 GREEN;
   public static final Color2 LIGHT_BLUE;
   public static final Color2 GRAY;
   private float red;
   /**
    * Both constructors overwrite this initial 1.0.
    */
   private float alpha = 1.0F;
   private float blue;
   private float green;

   public Color2(float alpha, float red, float green, float blue) {
      this.alpha = alpha;
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public void setRed(float red) {
      this.red = red;
   }

   public float getGreen() {
      return this.green;
   }

   public void setBlue(float blue) {
      this.blue = blue;
   }

   public String toString() {
      return String.format("Color(alpha=%f, red=%f, green=%f, blue=%f, ARGB=%x", this.alpha, this.red, this.green, this.blue, this.toArgb());
   }

   public void bindToGl() {
      RenderStateManager.setClearColorSafe(this.red, this.green, this.blue, this.alpha);
   }

   public static int packArgb(int alpha, int red, int green, int blue) {
      // Keeps the low 8 bits of each channel, with alpha in the high byte down to blue in the low
      // one. For example packArgb(255, 16, 32, 64) = 0xFF102040, and an out-of-range 300 becomes
      // 300 & 255 = 44.
      return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
   }

   public float getRed() {
      return this.red;
   }

   public void setGreen(float green) {
      this.green = green;
   }

   public void setAlpha(float alpha) {
      this.alpha = alpha;
   }

   public int toArgb() {
      // Each channel is scaled by 255 and truncated, so 0.5 becomes 127 and 1.0 becomes 255.
      return packArgb((int)(this.alpha * 255.0F), (int)(this.red * 255.0F), (int)(this.green * 255.0F), (int)(this.blue * 255.0F));
   }

   public float getBlue() {
      return this.blue;
   }

   public float getAlpha() {
      return this.alpha;
   }

   public Color2(int argb) {
      // Masking after the shift drops the sign bits that >> copies in for negative inputs, and
      // dividing by 255 maps each byte to 0 to 1.
      this.alpha = (float)(argb >> 24 & 255) / 255.0F;
      this.red = (float)(argb >> 16 & 255) / 255.0F;
      this.green = (float)(argb >> 8 & 255) / 255.0F;
      this.blue = (float)(argb & 255) / 255.0F;
   }

   static {
      BLACK = new Color2(-16777216);
      DARK_BLUE = new Color2(-16777046);
      DARK_GREEN = new Color2(-16733696);
      DARK_AQUA = new Color2(-16733526);
      DARK_RED = new Color2(-5636096);
      DARK_PURPLE = new Color2(-5635926);
      GOLD = new Color2(-22016);
      GRAY = new Color2(-5592406);
      DARK_GRAY = new Color2(-11184811);
      LIGHT_BLUE = new Color2(-11184641);
      GREEN = new Color2(-11141291);
      AQUA = new Color2(-11141121);
      LIGHT_PURPLE = new Color2(-43521);
      YELLOW = new Color2(-171);
      WHITE = new Color2(-1);
      RED = new Color2(-65536);
      LIME = new Color2(-16711936);
      BLUE = new Color2(-16776961);
      TRANSPARENT = new Color2(0);
   }
}
