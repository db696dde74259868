/*
 * Renders illager entities through a humanoid model shrunk to 0.9375 of its size, with a skull
 * item layer added at construction.
 */
package com.prisavo.client;

public abstract class ScaledEntityRenderer extends AbstractTetherRenderer {

	public void scaleModel(AbstractIllager entity, PoseStack poseStack, float partialTick) {
		// The same factor on all three axes keeps the model's proportions and shrinks it by 1/16.
		final float f = 0.9375F;
		poseStack.scale(f, f, f);
	}

	/**
	 * The entity must be an AbstractIllager, or the cast throws.
	 */
	@Override
	public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTick) { scaleModel((AbstractIllager) entity, poseStack, partialTick); }

	public ScaledEntityRenderer(RenderBundle context, HumanoidModel model, float shadowRadius) {
		super(context, model, shadowRadius);
		this.addLayer(new SkullItemRenderer(this, context.getModelSet()));
	}
}
