/*
 * Render setup for opaque particles: begin turns blending off, turns depth writes on, selects the
 * particle shader, binds the block atlas to unit 0 and starts the builder, and end releases the
 * buffer.
 */
package com.prisavo.client;

public final class ParticleSheetOpaqueType implements ParticleRenderType {

    @Override
    public void begin(final VertexBuilder builder, final TextureManager textureManager) {
        RenderStateManager.disableBlend();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.setCurrentShader(GameRenderer::getParticleShader);
        RenderStateManager.bindTexture(0, MaterialTexture.BLOCK_ATLAS);
        // Vertices are gathered as quads until end releases the buffer.
        builder.begin(DrawMode.DEFAULT, ShapeTables.positionTexColorLightFormat);
    }

    @Override
    public void end(final BufferPool buffer) {
        // This must follow begin so that the buffer started there is released.
        buffer.release();
    }

    @Override
    public String toString() {
        // Gives the fixed name of this render type.
        return "PARTICLE_SHEET_OPAQUE";
    }
}
