package com.prisavo.client;

public final class BlazeRenderer extends AbstractTetherRenderer
{
    private static final ResourceLocation  TEXTURE = new ResourceLocation("textures/entity/blaze.png");

    @Override
    public int getBlockLight(Entity entity, BlockPos pos) 
    {
        // entity must be a Slime2, or the cast throws ClassCastException.
        return getLightLevel((Slime2)entity, pos);
    }

    @Override
    public ResourceLocation createModel(Entity entity) 
    {
        return getTexture((Slime2)entity);
    }

    public ResourceLocation getTexture(Slime2 entity) 
    {
        return TEXTURE;
    }

    public BlazeRenderer(RenderBundle renderManager) 
    {
        super(renderManager, new HeadAndPartsModel(renderManager.getModel(ModelPart.BLAZE)), 0.5F);
    }

    public int getLightLevel(Slime2 entity, BlockPos pos) 
    {
        // Always full brightness, whatever the position, so the model renders fully lit.
        return 15;
    }
}
