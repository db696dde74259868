/*
 * Renders dolphins with the model built from ModelPart.DOLPHIN_LAYER plus a HeldRodRenderer layer,
 * and returns the same texture for every entity.
 */
package com.prisavo.client;

// Renderer for dolphin mobs
public final class DolphinRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation TEXTURE;

    public DolphinRenderer(final RenderBundle context) {
        super(context, new DolphinEntity(context.getModel(ModelPart.DOLPHIN_LAYER)), 0.7f);
        this.addLayer(new HeldRodRenderer(this));
    }

    @Override
    public ResourceLocation createModel(final Entity entityIn) {
        // The cast makes any entity that is not a TreasureFishEntity fail with ClassCastException.
        return this.getDolphinTexture((TreasureFishEntity)entityIn);
    }

    public ResourceLocation getDolphinTexture(final TreasureFishEntity entity) {
        return DolphinRenderer.TEXTURE;
    }

    static {
        TEXTURE = new ResourceLocation("textures/entity/dolphin.png");
    }
}
