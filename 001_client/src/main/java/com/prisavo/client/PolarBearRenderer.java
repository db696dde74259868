/*
 * Renders entities through AbstractTetherRenderer, using a PolarBearModel baked from the
 * POLAR_BEAR model part and one fixed texture.
 */
package com.prisavo.client;

public final class PolarBearRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/bear/polarbear.png");

    /**
     * Scales the pose stack by 1.2 on every axis before the parent transform runs, so the parent's
     * steps act on the enlarged pose.
     */
    public void scaleBear(ChargeableMob mob, PoseStack matrix, float partialTick) {
        matrix.scale(1.2F, 1.2F, 1.2F);
        super.prepareTransform(mob, matrix, partialTick);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTick) {
        // The entity must be a ChargeableMob; any other type fails this cast.
        scaleBear((ChargeableMob) entity, poseStack, partialTick);
    }

    public ResourceLocation getBearTexture(ChargeableMob entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getBearTexture((ChargeableMob) entity);
    }

    public PolarBearRenderer(RenderBundle context) {
        super(context, new PolarBearModel(context.getModel(ModelPart.POLAR_BEAR)), 0.9F);
    }
}
