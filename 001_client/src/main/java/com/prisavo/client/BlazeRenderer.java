/*
 * Renders Blaze entities with one fixed texture and a block light of 15 whatever the position. The
 * shared renderer calls the Entity overloads, which cast to Blaze and delegate.
 */
package com.prisavo.client;

public final class BlazeRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation  TEXTURE = new ResourceLocation("textures/entity/blaze.png");

    @Override
    public int getBlockLight(Entity entity, BlockPos pos) 
    {
        // entity must be a Blaze, or the cast throws ClassCastException.
        return getLightLevel((Blaze)entity, pos);
    }

    @Override
    public ResourceLocation createModel(Entity entity) 
    {
        // The cast has the same rule as getBlockLight, and every Blaze gets the same texture.
        return getTexture((Blaze)entity);
    }

    public ResourceLocation getTexture(Blaze entity) 
    {
        return TEXTURE;
    }

    public BlazeRenderer(RenderBundle renderManager) 
    {
        super(renderManager, new HeadAndPartsModel(renderManager.getModel(ModelPart.BLAZE)), 0.5F);
    }

    public int getLightLevel(Blaze entity, BlockPos pos) 
    {
        return 15;
    }
}
