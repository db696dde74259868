/*
 * Registers EntityType.STRAY as "stray" with 0.7 passed to EntityRegistration, building a
 * BowArmorLayer model and a StrayRenderer that receives that model and the given shadow radius.
 */
package com.prisavo.client;

public final class StrayRenderSetup
extends EntityRegistration {

    @Override
    public Model newModelState() {
        return new BowArmorLayer(this.createModel(ModelPart.distanceTraveled));
    }

    @Override
    public TexturedModelHolder newRenderer(Model modelProvider2, float f) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        StrayRenderer strayRenderer = new StrayRenderer(entityRenderDispatcher.getEntityLayerRenderer());
        // The cast expects the model produced by newModelState; any other Model type throws
        // ClassCastException.
        strayRenderer.model = (BowArmorLayer)modelProvider2;
        strayRenderer.shadowRadius = f;
        return strayRenderer;
    }

    public StrayRenderSetup() {
        super(EntityType.STRAY, "stray", 0.7f);
    }
}
