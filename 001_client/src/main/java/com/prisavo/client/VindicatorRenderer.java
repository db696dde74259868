/*
 * Renders vindicators with a HumanoidModel built from ModelPart.VINDICATOR_LAYER, adds a
 * RendererLayer that receives this renderer twice, and returns one fixed texture for every entity.
 */
package com.prisavo.client;

// Renderer for vindicator mobs
public final class VindicatorRenderer extends ScaledEntityRenderer
{
    private static final ResourceLocation TEXTURE;

    public ResourceLocation getVindicatorTexture(final MeleeRaider entity) {
        return VindicatorRenderer.TEXTURE;
    }

    @Override
    public ResourceLocation createModel(final Entity entityIn) {
        // Entities that are not MeleeRaider fail this cast with ClassCastException.
        return this.getVindicatorTexture((MeleeRaider) entityIn);
    }

    public VindicatorRenderer(final RenderBundle context) {
        super(context, new HumanoidModel(context.getModel(ModelPart.VINDICATOR_LAYER)), 0.5f);
        this.addLayer(new RendererLayer(this, this));
    }

    static {
        TEXTURE = new ResourceLocation("textures/entity/illager/vindicator.png");
    }
}
