/*
 * Draws a pair of extra ear cubes from the skin texture on one specific player, using the
 * item-in-hand layer as its base.
 */
package com.prisavo.client;

public final class PlayerEarsLayer extends ItemInHandLayer {
   public PlayerEarsLayer(ItemModelSource source) {
      super(source);
   }

   @Override
   public void renderItemModel(
      PoseStack poseStack,
      Renderable buffers,
      int packedLight,
      Entity entity,
      float limbSwing,
      float limbSwingAmount,
      float partialTick,
      float yRot,
      float xRot,
      float headPitch
   ) {
      this.renderEars(poseStack, buffers, packedLight, (AbstractClientPlayer)entity, limbSwing, limbSwingAmount, partialTick, yRot, xRot, headPitch);
   }

   public void renderEars(
      PoseStack poseStack,
      Renderable buffers,
      int packedLight,
      AbstractClientPlayer player,
      float limbSwing,
      float limbSwingAmount,
      float partialTick,
      float yRot,
      float xRot,
      float headPitch
   ) {
      // Only the player with exactly this name gets ears, and only once their skin is loaded and
      // while they are visible.
      if (!"deadmau5".equals(player.getName().getString())
         || !player.hasLoadedSkin()
         || player.isInvisible()) {
         return;
      }

      BufferBuilder vertexConsumer = buffers.resolve(BlockRenderType.entitySolid(player.getSkinLocation()));
      // Overlay coordinates are computed once, with 0, and shared by both ears.
      int i = LivingEntityRenderer.getOverlayCoords(player, 0.0F);

      for(int k = 0; k < 2; ++k) {
         // The yRot and xRot passed in are overwritten. Yaw becomes head rotation minus body
         // rotation and pitch becomes the head's pitch, both interpolated by partialTick.
         yRot = MathUtils.lerpFloat(partialTick, player.yRotO, player.getYRot())
            - MathUtils.lerpFloat(partialTick, player.yBodyRotO, player.yBodyRot);
         xRot = MathUtils.lerpFloat(partialTick, player.xRotO, player.getXRot());
         poseStack.pushPose();
         // Rotating into the head's frame, moving, then undoing the rotation places each ear where
         // the head points without turning the pose itself.
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(yRot));
         poseStack.mulPose(Vector3f.UNIT_X.asSegment(xRot));
         // k = 0 gives an x offset of -0.375 and k = 1 gives +0.375, one ear on each side; both
         // are shifted -0.375 on y.
         poseStack.translate(0.375F * (k * 2 - 1), 0.0, 0.0);
         poseStack.translate(0.0, -0.375, 0.0);
         poseStack.mulPose(Vector3f.UNIT_X.asSegment(-xRot));
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(-yRot));
         float s = 1.3333334F;
         // Ears are drawn at 4/3 size.
         poseStack.scale(1.3333334F, 1.3333334F, 1.3333334F);
         PlayerModel2 model = (PlayerModel2)this.getModel();
         model.renderEars(poseStack, vertexConsumer, packedLight, i);
         // Each ear's transforms sit between push and pop, so nothing carries over into the next
         // ear or into later layers.
         poseStack.popPose();
      }
   }
}
