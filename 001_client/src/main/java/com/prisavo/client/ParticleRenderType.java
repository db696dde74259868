package com.prisavo.client;

/**
 * How a group of particles is drawn: begin sets the render state and starts the vertex batch that
 * the group's particles fill, end finishes it. Particles name their group through getRenderType.
 */
public interface ParticleRenderType {
    ParticleRenderType TERRAIN_SHEET = new TerrainSheetState();
    ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleSheetOpaqueType();
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleSheetTranslucentRenderer();
    ParticleRenderType PARTICLE_SHEET_LIT = new ParticleSheetLitRenderType();
    ParticleRenderType CUSTOM = new CustomLayer();
    ParticleRenderType NO_RENDER = new NoRenderer();

    void begin(VertexBuilder builder, TextureManager textureManager);

    void end(BufferPool bufferPool);
}
