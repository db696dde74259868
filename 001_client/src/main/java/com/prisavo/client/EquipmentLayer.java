package com.prisavo.client;

/**
 * The items a humanoid holds: the main-hand and the off-hand item, each drawn at the end of its
 * arm of the renderer's humanoid model.
 */
public final class EquipmentLayer extends ItemInHandLayer {
    /** Plain values (the code gives none): how far down the arm and forward the item sits, in blocks. */
    private static final double HAND_DOWN = 0.625D;
    private static final double HAND_FORWARD = -0.125D;

    public EquipmentLayer(ItemModelSource renderer) {
        super(renderer);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        LivingEntity living = (LivingEntity) entity;
        HandSide mainArm = living.getMainArm();
        this.renderHand(living, living.getMainHandItem(), mainArm, poseStack, buffers, light);
        this.renderHand(living, living.getOffhandItem(), mainArm.opposite(), poseStack, buffers, light);
    }

    private void renderHand(LivingEntity entity, ItemStack stack, HandSide side, PoseStack poseStack, Renderable buffers, int light) {
        if (stack.isEmpty()) {
            return;
        }
        boolean left = side == HandSide.LEFT;
        poseStack.pushPose();
        ((BipedModel) this.getModel()).translateToHand(side, poseStack);
        // The item hangs from the arm's pivot, turned to point forward out of the hand.
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(-90.0F));
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
        poseStack.translate(0.0D, HAND_FORWARD, -HAND_DOWN);
        Minecraft.getInstance().getItemRenderer().renderItem(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, left, poseStack, buffers, light);
        poseStack.popPose();
    }
}
