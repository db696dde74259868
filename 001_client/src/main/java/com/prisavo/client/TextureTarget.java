/*
 * Maps texture binding targets to their OpenGL enum values, which getGlValue returns for GL calls.
 */
package com.prisavo.client;

public enum TextureTarget {
   TEXTURE_1D(3552),
   TEXTURE_2D(3553),
   TEXTURE_3D(32879),
   TEXTURE_RECTANGLE(34037);

   private int glValue;

   public int getGlValue() {
      return this.glValue;
   }

   private TextureTarget(int glValue) {
      this.glValue = glValue;
   }
}
