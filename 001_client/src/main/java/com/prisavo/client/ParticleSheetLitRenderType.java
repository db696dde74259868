/*
 * Particle render type that draws opaque, depth-writing particles from the particle texture with
 * position, texture, colour and light vertices, then releases the buffer pool when done.
 */
package com.prisavo.client;

public final class ParticleSheetLitRenderType
implements ParticleRenderType {
    @Override
    public void begin(VertexBuilder vertexBuilder, TextureManager textureManager) {
        RenderStateManager.disableBlend();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.bindTexture(0, MaterialTexture.PARTICLES);
        vertexBuilder.begin(DrawMode.DEFAULT, ShapeTables.positionTexColorLightFormat);
    }

    @Override
    public void end(BufferPool bufferPool) {
        bufferPool.release();
    }

    @Override
    public String toString() {
        return "PARTICLE_SHEET_LIT";
    }
}
