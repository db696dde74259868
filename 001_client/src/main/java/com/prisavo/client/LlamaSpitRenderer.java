/*
 * Draws a spit projectile with one fixed texture. renderSpit lifts and rotates the pose by the
 * interpolated yaw and pitch, draws the model, restores the pose, then calls the parent render.
 * render and createModel cast the entity to ThrownProjectile, so any other entity type throws
 * ClassCastException.
 */
package com.prisavo.client;

public final class LlamaSpitRenderer extends AbstractMobRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/llama/spit.png");
	private final LlamaSpitModel model;

	public LlamaSpitRenderer(final RenderBundle context) {
		super(context);
		this.model = new LlamaSpitModel(context.getModel(ModelPart.LLAMA_SPIT));
	}

	@Override
	public void render(final Entity entity,
										 final float yRot,
										 final float partialTick,
										 final PoseStack poser,
										 final Renderable bufferSource,
										 final int packedLight) {
		renderSpit((ThrownProjectile) entity, yRot, partialTick, poser, bufferSource, packedLight);
	}

	public ResourceLocation getTextureForEntity(final ThrownProjectile spit) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation createModel(final Entity entity) {
		return this.getTextureForEntity((ThrownProjectile) entity);
	}

	public void renderSpit(final ThrownProjectile spit,
														 final float yRot,
														 final float partialTick,
														 final PoseStack poser,
														 final Renderable bufferSource,
														 final int packedLight) {
		// The push/pop pair keeps these transforms from reaching super.render, which gets the pose
		// as it was on entry.
		poser.pushPose();
		poser.translate(0D, 0.15000000596046448D, 0D);
		// Yaw is blended between the previous and current rotation by partialTick and shifted by
		// −90 before turning about Y; pitch turns about Z.
		poser.mulPose(Vector3f.UNIT_Y.asSegment(MathUtils.lerpFloat(partialTick, spit.yRotO, spit.getYRot()) - 90F));
		poser.mulPose(Vector3f.UNIT_Z.asSegment(MathUtils.lerpFloat(partialTick, spit.xRotO, spit.getXRot())));
		this.model.setupAnim(spit, partialTick, 0F, -0.1F, 0F, 0F);
		BufferBuilder buffer = bufferSource.resolve(this.model.getModel(TEXTURE));
		this.model.renderToBuffer(poser, buffer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1F, 1F, 1F, 1F);
		poser.popPose();
		super.render(spit, yRot, partialTick, poser, bufferSource, packedLight);
	}

}
