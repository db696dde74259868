/*
 * Registers the skeleton type under "skeleton" with 0.7, builds its model from the baked SKELETON
 * layer, and wraps it in a SkeletonRenderer.
 */
package com.prisavo.client;

public final class SkeletonEntityFactory extends EntityRegistration {
    public SkeletonEntityFactory() {
        super(EntityType.SKELETON, "skeleton", 0.7F);
    }

    @Override
    public Model createModel() {
        return new BowArmorLayer(bakeLayer(ModelPart.SKELETON));
    }

    @Override
    public TexturedModelHolder createRenderer(Model hierarchicalModel, float v) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        SkeletonRenderer bipedModelRenderer = new SkeletonRenderer(entityRenderDispatcher.getEntityLayerRenderer());
        // The cast expects the BowArmorLayer that createModel returns; any other model type fails
        // here.
        bipedModelRenderer.model = (BowArmorLayer) hierarchicalModel;
        bipedModelRenderer.partialTicks = v;
        return bipedModelRenderer;
    }
}
