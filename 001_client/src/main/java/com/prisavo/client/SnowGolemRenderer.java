/*
 * Draws the scarecrow entity with a fixed texture, a SnowGolemModel, a shadow size of 0.5 and an
 * extra item layer.
 */
package com.prisavo.client;

public final class SnowGolemRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/snow_golem.png");

    @Override
    public ResourceLocation createModel(Entity pEntity) {
        // The cast fails with ClassCastException for any entity that is not a ScarecrowEntity.
        return this.getSnowGolemTexture((ScarecrowEntity)pEntity);
    }

    public ResourceLocation getSnowGolemTexture(ScarecrowEntity pEntity) {
        return TEXTURE;
    }

    public SnowGolemRenderer(RenderBundle context) {
        super(context, new SnowGolemModel(context.getModel(ModelPart.SNOW_GOLEM)), 0.5F);
        this.addLayer(new SpecialItemRenderer(this));
    }
}
