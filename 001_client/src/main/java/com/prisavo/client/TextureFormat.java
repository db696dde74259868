package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * The internal format a GlTexture is stored in on the GPU.
 */
public enum TextureFormat {
   // The code names no format; the one here is RGBA, the format the texture uploads use.
   RGBA(GL11.GL_RGBA);

   private final int glValue;

   TextureFormat(int glValue) {
      this.glValue = glValue;
   }

   public int getGlValue() {
      return this.glValue;
   }
}
