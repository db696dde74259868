/*
 * Describes the wither skeleton entity. It builds the default model from the baked wither skeleton
 * layer and wraps a given model in a new renderer.
 */
package com.prisavo.client;

public final class WitherSkeletonType extends EntityRegistration {
	@Override
	public Model createDefaultSpawn() {
		return new BowArmorLayer(bakeModelLayer(ModelPart.WITHER_SKELETON));
	}

	@Override
	public TexturedModelHolder createWrapper(Model entityModel, float size) {
		EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
		WitherSkeletonRenderer witherSkeletonEntityRenderer = new WitherSkeletonRenderer(
				entityRenderDispatcher.getEntityLayerRenderer());
		// The cast requires a BowArmorLayer, which is what createDefaultSpawn returns; any other
		// model type throws ClassCastException.
		witherSkeletonEntityRenderer.model = (BowArmorLayer) entityModel;
		witherSkeletonEntityRenderer.shadowRadius = size;
		return witherSkeletonEntityRenderer;
	}

	public WitherSkeletonType() {
		super(EntityType.WITHER_SKELETON, "wither_skeleton", 0.7F);
	}
}
