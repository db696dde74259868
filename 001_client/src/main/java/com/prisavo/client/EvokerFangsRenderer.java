/*
 * Draws evoker fangs. The fangs model is rotated to the entity's yaw and scaled by how far the
 * rise animation has gone, then drawn with one fixed texture. The parent renderer then runs. The
 * pose push and pop keep these transforms away from the parent's drawing.
 */
package com.prisavo.client;

public final class EvokerFangsRenderer extends AbstractMobRenderer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/evoker_fangs.png");
    private final EvokerFangsModel model;

    public EvokerFangsRenderer(RenderBundle context) {
        super(context);
        model = new EvokerFangsModel(context.getModel(ModelPart.EVOKER_FANGS));
    }

    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight) {
        renderFangs((EvokerFangsEntity) entity, yaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return getFangsTexture((EvokerFangsEntity) entity);
    }

    public void renderFangs(EvokerFangsEntity fangs, float yaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight) {
        float riseProgress;
        // While rise progress is exactly zero nothing is drawn, and the parent render is skipped
        // too.
        if ((riseProgress = fangs.getRiseProgress(partialTicks)) != 0.0F) {
            float scale = 2.0F;
            // shrink towards the end of the animation
            if (riseProgress > (float) 0.9) {
                // At progress 0.95 the scale becomes 2 × (0.05 / 0.1) = 1.0, and it falls to 0 at
                // progress 1.0.
                scale = (float) ((double) scale * ((1.0D - (double) riseProgress) / (double) 0.1F));
            }

            poseStack.pushPose();
            poseStack.mulPose(Vector3f.UNIT_Y.asSegment(90.0F - fangs.getYRot()));
            // Negating x and y equals a 180-degree turn about z, which turns the model upside down
            // without mirroring it.
            poseStack.scale(-scale, -scale, scale);
            float height = 0.03125F;
            poseStack.translate(0.0D, (double) -0.626F, 0.0D);
            poseStack.scale(0.5F, 0.5F, 0.5F);
            // The rise progress is passed as the model's animation input, along with the entity's
            // yaw and pitch.
            model.setupAnim(fangs, riseProgress, 0.0F, 0.0F, fangs.getYRot(), fangs.getXRot());
            BufferBuilder vertexConsumer = bufferSource.resolve(model.renderType(TEXTURE));
            model.renderToBuffer(poseStack, vertexConsumer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, 1.0F);
            poseStack.popPose();
            super.render(fangs, yaw, partialTicks, poseStack, bufferSource, packedLight);
        }
    }

    public ResourceLocation getFangsTexture(EvokerFangsEntity instance) {
        return TEXTURE;
    }
}
