/*
 * Renders sheep with a quadruped model and a wool layer on top; every sheep uses the same base
 * texture.
 */
package com.prisavo.client;

public final class SheepRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/sheep/sheep.png");

    @Override
    public ResourceLocation createModel(Entity entity) {
        return sheepTexture((Sheep) entity);
    }

    public SheepRenderer(RenderBundle bundle) {
        super(bundle, new SmallQuadrupedModel(bundle.getModel(ModelPart.isMoving)), 0.7F);
        addLayer(new SheepWoolLayer(this, bundle.getModelSet()));
    }

    public ResourceLocation sheepTexture(Sheep sheep) {
        return TEXTURE;
    }
}
