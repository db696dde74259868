package com.prisavo.client;

public final class ThrownTridentRenderer extends AbstractMobRenderer {

	public static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("textures/entity/trident.png");

	private final TridentModel model;

	/**
	 * Every trident shares one texture, whatever its state.
	 */
	public ResourceLocation getTextureLocation(ThrownTrident trident) {
		return TEXTURE_LOCATION;
	}
	
	@Override
	public void render(Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
		// The cast requires every entity given to this renderer to be a ThrownTrident.
		renderTrident((ThrownTrident)entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
	
	@Override
	public ResourceLocation createModel(Entity entity) {
		return getTextureLocation((ThrownTrident)entity);
	}

	public ThrownTridentRenderer(RenderBundle bundle) {
		super(bundle);
		model = new TridentModel(bundle.getModel(ModelPart.TRIDENT));
	}

	public void renderTrident(ThrownTrident trident, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
		// Push and pop scope the rotations to the trident model, so super.render below sees the
		// caller's pose.
		poseStack.pushPose();
		// Yaw and pitch are interpolated between the previous and current tick by partialTicks.
		// The -90 and +90 offsets orient the model along its flight.
		poseStack.mulPose(Vector3f.UNIT_Y.asSegment(MathUtils.lerpFloat(partialTicks, trident.yRotO, trident.getYRot()) - 90.0f));
		poseStack.mulPose(Vector3f.UNIT_Z.asSegment(MathUtils.lerpFloat(partialTicks, trident.xRotO, trident.getXRot()) + 90.0f));
		
		BufferBuilder vertexconsumer = ItemRenderer.getBuffer(buffer, model.getModel(getTextureLocation(trident)), false, trident.isInGround());
		model.renderInto(poseStack, vertexconsumer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
		
		poseStack.popPose();
		
		// This runs after popPose, so anything the base class draws is not rotated.
		super.render(trident, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

}
