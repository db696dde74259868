package com.prisavo.client;

/**
 * The poppy an iron golem holds out while it offers a flower (its offer countdown is running),
 * drawn as a small block in front of the golem's body.
 */
public final class FlowerLayer extends ItemInHandLayer {
    /** Plain values (the code gives none): where the flower sits in front of the body, and its size. */
    private static final double OFFSET_Y = 0.9D;
    private static final double OFFSET_Z = -0.5D;
    private static final float SCALE = 0.5F;

    public FlowerLayer(ItemModelSource renderer) {
        super(renderer);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        PlayerCreatedGolem golem = (PlayerCreatedGolem) entity;
        if (golem.getOfferFlowerTicks() == 0) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(0.0D, OFFSET_Y, OFFSET_Z);
        poseStack.scale(SCALE, SCALE, SCALE);
        // The block is drawn from its corner; this centres it on the point above.
        poseStack.translate(-0.5D, -0.5D, -0.5D);
        Minecraft.getInstance().getBlockRenderer().renderBlockItem(Blocks2.POPPY.defaultBlockState(), poseStack, buffers, light, DynamicLightTexture.DEFAULT_LIGHT);
        poseStack.popPose();
    }
}
