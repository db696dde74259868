/*
 * Particle render type whose begin and end do nothing, and whose toString reports NO_RENDER.
 */
package com.prisavo.client;

public final class NoRenderer implements ParticleRenderType {
  @Override
  public void begin(VertexBuilder builder, TextureManager textureManager) {
  }

  @Override
  public void end(BufferPool bufferPool) {
  }

  @Override
  public String toString() {
    return "NO_RENDER";
  }
}
