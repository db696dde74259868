package com.prisavo.client;

public final class ParticleSheetOpaqueType implements ParticleRenderType {

    @Override
    public void setupRenderState(final VertexBuilder builder, final TextureManager textureManager) {
        // Clip planes are off and depth writes are on, with the block atlas bound to texture unit
        // 0.
        RenderSystem.disableClipPlanes();
        RenderSystem.setDepthWrite(true);
        RenderSystem.setRenderTarget(GameRenderer::getParticleShader);
        RenderSystem.bindTexture(0, MaterialTexture.BLOCK_ATLAS);
        // Vertices are gathered as quads until clearRenderState releases the buffer.
        builder.begin(VertexMode.DEFAULT, ShapeTables.QUADS);
    }

    @Override
    public void clearRenderState(final BufferPool buffer) {
        buffer.release();
    }

    @Override
    public String toString() {
        return "PARTICLE_SHEET_OPAQUE";
    }
}
