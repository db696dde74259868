/*
 * Draws the items held in both hands of a living entity on its model. renderItemModel casts the
 * entity and forwards to renderBoth. renderBoth maps the main and off hands to right and left,
 * applies child scaling, and then calls renderArmWithItem once per side. Each stage pushes and
 * pops its own pose, so transforms never leak from one hand to the other or out of the layer.
 */
package com.prisavo.client;

public class DualItemInHandLayer extends ItemInHandLayer {
   public void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, HandSide hand, PoseStack poseStack, Renderable buffer, int light) {
      // An empty stack draws nothing and leaves the pose stack untouched.
      if (!stack.isEmpty6()) {
         poseStack.pushPose();
         ((ModelPartsProvider)this.getModel()).translateToHand(hand, poseStack);
         // Turns the item -90 degrees about X and then 180 degrees about Y so it sits in the hand
         // instead of pointing along the arm.
         poseStack.mulPose(Vector3f.UNIT_X.asSegment(-90.0F));
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
         boolean leftHand = hand == HandSide.LEFT;
         // The sideways offset is mirrored by side: the left hand moves -1/16 (-0.0625) and the
         // right hand +0.0625, with the same 0.125 up and -0.625 depth shift.
         poseStack.translate((leftHand ? -1 : 1) / 16.0F, 0.125D, -0.625D);
         Minecraft.getInstance().getItemRenderer().renderItem(entity, stack, displayContext, leftHand, poseStack, buffer, light);
         poseStack.popPose();
      }
   }

   public DualItemInHandLayer(ItemModelSource context) {
      super(context);
   }

   @Override
   public void renderItemModel(PoseStack poseStack, Renderable buffer, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      this.renderBoth(poseStack, buffer, light, (LivingEntity)entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
   }

   public void renderBoth(PoseStack poseStack, Renderable buffer, int light, LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      // For a left-handed entity the main-hand item is drawn in the left hand and the off-hand
      // item in the right.
      boolean rightHanded = entity.getMainArm() == HandSide.RIGHT;
      ItemStack leftStack = rightHanded ? entity.getOffhandItem() : entity.getMainHandItem();
      ItemStack rightStack = rightHanded ? entity.getMainHandItem() : entity.getOffhandItem();
      // If both hands are empty, the outer push and pop are skipped entirely.
      if (!leftStack.isEmpty6() || !rightStack.isEmpty6()) {
         poseStack.pushPose();
         // A young model draws its items at half scale, raised by 0.75 before scaling so they line
         // up with the smaller body.
         if (this.getModel().young) {
            partialTick = 0.5F;
            poseStack.translate(0.0D, 0.75D, 0.0D);
            poseStack.scale(0.5F, 0.5F, 0.5F);
         }

         this.renderArmWithItem(entity, rightStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HandSide.RIGHT, poseStack, buffer, light);
         this.renderArmWithItem(entity, leftStack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, HandSide.LEFT, poseStack, buffer, light);
         poseStack.popPose();
      }
   }
}
