/*
 * Registers the CAT entity type with a float setting, bakes the CAT model layer into a
 * PoseAnimator, and builds a NearbyPlayerRenderer that takes that model and uses layerDepth as its
 * shadow radius.
 */
package com.prisavo.client;

public final class UnnamedEntityType extends EntityRegistration {

    public UnnamedEntityType() {
        super(EntityType.CAT, "", 0.4F);
    }

    @Override
    public Model createEntityData() {
        return new PoseAnimator(bakeLayer(ModelPart.CAT));
    }

    @Override
    public TexturedModelHolder createRenderer(Model model, float layerDepth) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        NearbyPlayerRenderer nearbyPlayerRenderer = new NearbyPlayerRenderer(entityRenderDispatcher.getEntityLayerRenderer());
        nearbyPlayerRenderer.model = (PoseAnimator)model;
        nearbyPlayerRenderer.shadowRadius = layerDepth;
        return nearbyPlayerRenderer;
    }
}
