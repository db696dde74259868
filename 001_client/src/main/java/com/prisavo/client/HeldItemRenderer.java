package com.prisavo.client;

public final class HeldItemRenderer extends ItemInHandLayer {


    public HeldItemRenderer(ItemModelSource modelSource) {
        super(modelSource);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffer, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any entity that is not a Wolf throws ClassCastException here.
        this.renderHeldItem(poseStack, buffer, packedLight, (Wolf) entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }

    public void renderHeldItem(PoseStack poseStack, Renderable buffer, int packedLight, Wolf mob, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean leftHanded = mob.isLeftHanded();
        // blocking holds isBaby(); it only decides the scaling step, and isBaby() is queried again
        // for the offset choice.
        boolean blocking = mob.isBaby();
        poseStack.pushPose();

        if (blocking) {
            // For a baby, limbSwingAmount is reused as the 0.75 scale factor. It is
            // overwritten below, so the incoming value is never used.
            limbSwingAmount = 0.75F;
            // Uniform 0.75 scale; the following translate lifts by 0.5 and pushes forward by
            // 0.209375 (stored as a float) before the head pivot offset is applied.
            poseStack.scale(limbSwingAmount, 0.75F, limbSwingAmount);
            poseStack.translate(0.0D, 0.5, 0.20937499403953552D);
        }

        // Head pivot values are in model units of 1/16 block, so a pivot y of 16 becomes a 1.0
        // block move.
        poseStack.translate(((WolfModel)this.getModel()).headPart.rotationPointX / 16.0F, ((WolfModel)this.getModel()).headPart.rotationPointY / 16.0F, ((WolfModel)this.getModel()).headPart.rotationPointZ / 16.0F);
        // limbSwingAmount now holds the attack animation value for this partial tick and is passed
        // to asRay for the Z rotation.
        limbSwingAmount = mob.getAttackAnim(partialTick);
        poseStack.mulPose(Vector3f.UNIT_Z.asRay(limbSwingAmount));
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(netHeadYaw));
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(headPitch));
        PoseStack stack;
        // Offsets: baby left (0.4, 0.26, 0.15), baby right (0.06, 0.26, -0.5), adult left (0.46,
        // 0.26, 0.22), adult right (0.06, 0.27, -0.5); stack and poseStack are the same object in
        // every branch.
        if (mob.isBaby()) {
            if (leftHanded) {
                stack = poseStack;
                stack.translate(0.4000000059604645, 0.25999999046325684, 0.15000000596046448);
            } else {
                stack = poseStack;
                stack.translate(0.05999999865889549, 0.25999999046325684, -0.5);
            }
        } else if (leftHanded) {
            poseStack.translate(0.46000000834465027, 0.25999999046325684, 0.2199999988079071);
            stack = poseStack;
        } else {
            poseStack.translate(0.05999999865889549, 0.27000001072883606, -0.5);
            stack = poseStack;
        }

        stack.mulPose(Vector3f.UNIT_X.asSegment(90.0F));
        if (leftHanded) {
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(90.0F));
        }

        ItemStack heldItem;
        heldItem = mob.getItemBySlot(EquipmentSlot.MAINHAND);
        Minecraft.getInstance().getItemRenderer().renderStatic(mob, heldItem, ItemDisplayContext.GROUND, false, poseStack, buffer, packedLight);
        // Matches the pushPose at the start, so every scale, translate and rotation above stays
        // local to this item.
        poseStack.popPose();
    }
}
