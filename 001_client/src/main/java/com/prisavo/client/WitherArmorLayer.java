/*
 * Supplies an armor overlay layer for the wither, made of a fixed texture, a model baked from the
 * armor layer and a frame offset that swings with time.
 */
package com.prisavo.client;

public final class WitherArmorLayer extends EffectRenderer {

    private final WitherModel model5;
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/wither/wither_armor.png");

    public WitherArmorLayer(ItemModelSource context, ContextHolder holder) {
        super(context);
        this.model5 = new WitherModel(holder.bakeLayer(ModelPart.WITHER_ARMOR));
    }

    @Override
    public float getFrameFraction(float ticks) {
        // The offset follows 3 · cos(0.02 · ticks) and moves between about -3 and 3; at ticks 0 it
        // is 3.
        return MathUtils.fastCos(ticks * 0.02F) * 3.0F;
    }

    @Override
    public ResourceLocation getTexture() {
        return TEXTURE;
    }

    @Override
    public ModelPartState createDrawer() {
        return this.model5;
    }
}
