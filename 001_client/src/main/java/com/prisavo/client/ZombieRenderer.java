/*
 * Renders zombie-model entities, scaled evenly by a factor given at construction and drawn with
 * one fixed texture. Layers for held items and for inner and outer armor are added at
 * construction. The cast to Mammoth throws for any other entity type.
 */
package com.prisavo.client;

public final class ZombieRenderer extends AbstractTetherRenderer {

    private final float scale;
    private static final ResourceLocation zombieTexture = new ResourceLocation("textures/entity/zombie/zombie.png");

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTicks) {
        scaleForZombie((Mammoth) entity, poseStack, partialTicks);
    }

    public void scaleForZombie(Mammoth mammoth, PoseStack poseStack, float partialTicks) {
        // Runs before the model is drawn, so a scale of 2 doubles the model in every axis.
        poseStack.scale(scale, scale, scale);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getZombieTexture((Mammoth) entity);
    }

    public ZombieRenderer(RenderBundle context, float scale) {
        // The parent gets 0.5 times the scale, e.g. 1.0 for a scale of 2.
        super(context, new NeverAcceptingFilter(context.getModel(ModelPart.ZOMBIE)), 0.5F * scale);
        this.scale = scale;
        addLayer(new DualItemInHandLayer(this));
        // Inner and outer armor use their own zombie armor model parts, each wrapped the same way
        // as the body model.
        addLayer(new ArmorLayer(this, new NeverAcceptingFilter(context.getModel(ModelPart.ZOMBIE_INNER_ARMOR)), new NeverAcceptingFilter(context.getModel(ModelPart.ZOMBIE_OUTER_ARMOR))));
    }

    public ResourceLocation getZombieTexture(Mammoth mammoth) {
        return zombieTexture;
    }
}
