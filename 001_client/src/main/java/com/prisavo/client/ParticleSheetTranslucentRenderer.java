/*
 * Sets up render state for translucent particles. begin turns on depth writes, binds the particle
 * texture, clears depth, sets alpha blending and opens the builder in particle mode. end releases
 * the buffer pool.
 */
package com.prisavo.client;

public final class ParticleSheetTranslucentRenderer implements ParticleRenderType {

	@Override
	public void end(BufferPool pool) {
		pool.release();
	}

	@Override
	public void begin(VertexBuilder entity, TextureManager texture) {
		RenderStateManager.setDepthWrite(true);
		RenderStateManager.bindTexture(0, MaterialTexture.PARTICLES);
		RenderStateManager.clearDepthBuffer();
		RenderStateManager.setBlendFactors(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA);
		entity.begin(DrawMode.PARTICLE, ShapeTables.positionTexColorLightFormat);
	}
	
	@Override
	public String toString() {
		return "PARTICLE_SHEET_TRANSLUCENT";
	}

}
