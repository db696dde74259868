/*
 * Renders HostileBrute entities with one fixed texture, full block light and a squish-dependent
 * scale; each override casts its Entity to HostileBrute and forwards to a typed method, so any
 * other entity type fails the cast.
 */
package com.prisavo.client;

public final class MagmaCubeRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/magmacube.png");

    /**
     * Scales y by size / f and x and z by size * f: for size 2 and an interpolated squish of 0.5,
     * f = 1 / (0.5 / 2 + 1) = 0.8, giving 1.6 wide and 2.5 tall.
     */
    public void applyScale(HostileBrute a, PoseStack poseStack, float partial) {
        int i = a.getSize();
        float f = 1.0F / (MathUtils.lerpFloat(partial, a.prevSquish, a.squish) / ((float)i * 0.5F + 1.0F) + 1.0F);
        poseStack.scale(f * (float)i, 1.0F / f * (float)i, f * (float)i);
    }

    public MagmaCubeRenderer(RenderBundle context) {
        super(context, new CubeRingModel(context.getModel(ModelPart.MAGMA_CUBE)), 0.25F);
    }

    @Override
    public int getBlockLight(Entity entity, BlockPos pos) {
        return getLightLevel((HostileBrute)entity, pos);
    }

    public int getLightLevel(HostileBrute a, BlockPos a1) {
        return 15;
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getTextureFor((HostileBrute)entity);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partial) {
        applyScale((HostileBrute) entity, poseStack, partial);
    }

    public ResourceLocation getTextureFor(HostileBrute a) {
        return TEXTURE;
    }
}
