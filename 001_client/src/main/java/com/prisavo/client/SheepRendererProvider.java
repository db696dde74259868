/*
 * Model provider for sheep. createRenderer bakes the sheep layer into a SmallQuadrupedModel.
 * createBox wraps a given model in a SheepRenderer with the given shadow radius.
 */
package com.prisavo.client;

public final class SheepRendererProvider extends MultiPartModel {
    @Override
    public TexturedModelHolder createBox(Model entityModel, float f) {
        EntityRenderDispatcher entityRenderDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        SheepRenderer sheepRenderer;

        (sheepRenderer = new SheepRenderer(entityRenderDispatcher.getEntityLayerRenderer())).model = (SmallQuadrupedModel) entityModel;
        sheepRenderer.shadowRadius = f;
        return sheepRenderer;
    }

    @Override
    public Model createRenderer() {
        return new SmallQuadrupedModel(this.bakeLayer(ModelPart.SHEEP));
    }

    public SheepRendererProvider() {
        super(EntityType.SHEEP, "sheep", 0.7F);
    }
}
