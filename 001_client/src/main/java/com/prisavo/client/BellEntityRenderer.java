package com.prisavo.client;

/**
 * Renders the bell block entity: the body part of the baked bell layer, hanging at the block's
 * centre. BellRenderer hands its own part in through the reflected bellModelRenderer field.
 */
public final class BellEntityRenderer implements EntityDataHolder {
    // The code gives no bell texture; the body is drawn with the missing texture.
    private static final ResourceLocation TEXTURE = MissingTextureSprite.getMissingLocation();
    public PartModel bellModelRenderer;

    public BellEntityRenderer(RecipeBundle bundle) {
        this.bellModelRenderer = bundle.getSlotInfo(ModelPart.BELL).getChild("bell_body");
    }

    @Override
    public void renderItem(BlockEntity entity, float tickDelta, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.5);
        this.bellModelRenderer.render(poseStack, buffers.resolve(BlockRenderType.getEntityCutout(TEXTURE)), light, overlay);
        poseStack.popPose();
    }
}
