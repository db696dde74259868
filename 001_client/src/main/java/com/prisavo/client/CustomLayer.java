/*
 * Particle render type named CUSTOM: begin turns depth writing on and blending off, and end does
 * nothing.
 */
package com.prisavo.client;

public final class CustomLayer implements ParticleRenderType {
   @Override
   public String toString() {
      return "CUSTOM";
   }

   @Override
   public void begin(VertexBuilder builder, TextureManager textureManager) {
      RenderStateManager.setDepthWrite(true);
      RenderStateManager.disableBlend();
   }

   @Override
   public void end(BufferPool bufferPool) {
   }
}
