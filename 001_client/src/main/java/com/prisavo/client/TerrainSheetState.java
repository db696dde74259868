/*
 * Particle render type whose begin clears the depth buffer, sets default blending and enables
 * depth writes. It then binds the block atlas to texture unit 0 and starts a quad batch in the
 * position, texture, color and light format. end releases the buffer pool, and the type labels
 * itself TERRAIN_SHEET.
 */
package com.prisavo.client;

public final class TerrainSheetState
implements ParticleRenderType {

    @Override
    public void begin(VertexBuilder vertexBuilder, TextureManager textureManager) {
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setDepthWrite(true);
        RenderStateManager.bindTexture(0, MaterialTexture.BLOCK_ATLAS);
        vertexBuilder.begin(DrawMode.QUADS, ShapeTables.positionTexColorLightFormat);
    }

    @Override
    public void end(BufferPool pool) {
        pool.release();
    }

    @Override
    public String toString() {
        return "TERRAIN_SHEET";
    }
}
