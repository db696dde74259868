/*
 * Render layer that treats the entity as a Shulker. It draws the parent model's root part as a
 * solid entity, using a texture chosen from the shulker's color and the overlay coordinates
 * LivingEntityRenderer gives for the shulker with a zero argument.
 */
package com.prisavo.client;

public final class ItemStackRenderer extends ItemInHandLayer {
	@Override
	public void renderItemModel(PoseStack poseStack, Renderable bufferSource, int light, Entity entity, float entityYaw, float limbSwing, float ageInTicks, float partialTicks, float netHeadYaw, float headPitch) {
		// The cast throws ClassCastException for any entity that is not a Shulker, so this layer
		// only works on shulker renderers.
		this.renderItemEntity(poseStack, bufferSource, light, (Shulker)entity, entityYaw, limbSwing, ageInTicks, partialTicks, netHeadYaw, headPitch);
	}

	public ItemStackRenderer(ItemModelSource ItemModelSource) {
		super(ItemModelSource);
	}

	public void renderItemEntity(PoseStack poseStack, Renderable bufferSource, int light, Shulker shulker, float entityYaw, float limbSwing, float ageInTicks, float partialTicks, float netHeadYaw, float headPitch) {
		BufferBuilder buffer = bufferSource.resolve(BlockRenderType.entitySolid(TypedMobRenderer.textureFor(shulker.getColor())));
		// The parent's model is a part-backed one; its root part is drawn with this texture.
		((ModelBackedRenderer) this.getModel()).getModel().render(poseStack, buffer, light, LivingEntityRenderer.getOverlayCoords(shulker, 0.0F));
	}
}
