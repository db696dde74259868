package com.prisavo.client;

/**
 * Every entity gets the same texture; createModel casts, so a non-LivingEntity throws
 * ClassCastException.
 */
public final class ZoglinRenderer2 extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/hoglin/zoglin.png");

    public ResourceLocation getTexture(LivingEntity entity) {
        return TEXTURE;
    }

    public ZoglinRenderer2(RenderBundle context) {
        super(context, new HoglinModel(context.getModel(ModelPart.ZOGLIN)), 0.7F);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getTexture((LivingEntity)entity);
    }
}
