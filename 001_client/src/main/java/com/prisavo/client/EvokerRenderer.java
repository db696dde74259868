/*
 * Draws spell-casting entities with a humanoid model built from the evoker model part, a
 * FilteredRenderer layer and a 0.5 factor passed to the superclass. Every entity gets the same
 * evoker texture.
 */
package com.prisavo.client;

public final class EvokerRenderer extends ScaledEntityRenderer
{
    public EvokerRenderer(final RenderBundle context)
    {
        super(context, new HumanoidModel(context.getModel(ModelPart.EVOKER)), 0.5f);
        this.addLayer(new FilteredRenderer(this, this));
    }

    public ResourceLocation getTexture(final SpellCastingEntity pEntity)
    {
        return EvokerRenderer.EVOKER_TEXTURE;
    }

    @Override
    public ResourceLocation createModel(final Entity pEntity)
    {
        // The cast runs before getTexture, so an entity that is not a SpellCastingEntity throws
        // ClassCastException.
        return this.getTexture((SpellCastingEntity)pEntity);
    }

    private static final ResourceLocation EVOKER_TEXTURE;

    static {
        EVOKER_TEXTURE = new ResourceLocation("textures/entity/illager/evoker.png");
    }
}
