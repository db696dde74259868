/*
 * Held-item layer that moves the item to the model's head and nose when the main hand holds a
 * potion. The item is rotated there before the base method draws it. Any other item gets only the
 * base transform. The whole pass sits inside its own push and pop, so the extra transforms stay
 * inside this call.
 */
package com.prisavo.client;

public final class ShieldHeldItemRenderer extends HeldItemRenderer4 {

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable bufferSource, int packedLight, Entity entity, float swingProgress, float equipProgress, float ageInTicks, float netHeadYaw, float headPitch, float partialTicks) {
        // Forwards like the parent, but the call dispatches to this class's override.
        renderHeldItem(poseStack, bufferSource, packedLight,  (LivingEntity) entity, swingProgress, equipProgress, ageInTicks, netHeadYaw, headPitch, partialTicks);
    }

    @Override
    public void renderHeldItem(PoseStack poseStack, Renderable bufferSource, int packedLight, LivingEntity entity,
            float swingProgress, float equipProgress, float ageInTicks, float netHeadYaw, float headPitch,
            float partialTicks) {
        ItemStack stack = entity.getMainHandItem();
        poseStack.pushPose();
        if (stack.isItem(ItemRegistry.POTION)) {
            ((BipedModel) getModel()).getHead().translateAndRotate(poseStack);
            ((BipedModel) getModel()).getNose().translateAndRotate(poseStack);
            poseStack.translate(0.0625f, 0.25f, 0);
            // Turns 180 degrees about z, then 140 about x, then 10 about z; the order matters
            // because each turn applies in the frame the one before it left.
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(180));
            poseStack.mulPose(Vector3f.UNIT_X.asSegment(140));
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(10));
            // Cancels the base method's (0, 0.4, -0.4) step, which comes right after this one, so
            // only its 180-degree x turn still has an effect.
            poseStack.translate(0, -0.4F, 0.4F);
        }
        super.renderHeldItem(poseStack, bufferSource, packedLight, entity, swingProgress, equipProgress, ageInTicks, netHeadYaw, headPitch, partialTicks);
        poseStack.popPose();
    }

    public ShieldHeldItemRenderer(ItemModelSource context) {
        super(context);
    }
}
