package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * The data type of each channel of the pixels handed to a texture upload. The pixel formats hold one
 * byte per channel, so that is the type here.
 */
public enum PixelType {
   UNSIGNED_BYTE(GL11.GL_UNSIGNED_BYTE);

   private final int glValue;

   PixelType(int glValue) {
      this.glValue = glValue;
   }

   public int getGlValue() {
      return this.glValue;
   }
}
