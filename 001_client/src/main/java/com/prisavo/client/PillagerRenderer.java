/*
 * Renders pillagers with a humanoid model built from the PILLAGER model part, a size argument of
 * 0.5 and a layer for items held in both hands. Every pillager gets the same fixed texture.
 */
package com.prisavo.client;

public final class PillagerRenderer extends ScaledEntityRenderer {

    private static final ResourceLocation TEXTURE;

    public PillagerRenderer(final RenderBundle bundle) {
        super(bundle, new HumanoidModel(bundle.getModel(ModelPart.PILLAGER)), 0.5f);
        this.addLayer(new DualItemInHandLayer(this));
    }

    public ResourceLocation getPillagerTexture(final Pillager pillager) {
        return PillagerRenderer.TEXTURE;
    }

    @Override
    public ResourceLocation createModel(final Entity entity) {
        // The entity is cast to Pillager, so any other entity type throws ClassCastException.
        return this.getPillagerTexture((Pillager)entity);
    }

    static {
        TEXTURE = new ResourceLocation("textures/entity/illager/pillager.png");
    }
}
