/*
 * Layer that draws a carved pumpkin on a ScarecrowEntity's head when hasPumpkin is true. A visible
 * entity gets the pumpkin as an item in the HEAD display context. An invisible but glowing one
 * gets only the block model through an outline render type, and an invisible entity that is not
 * glowing gets nothing. renderItemModel casts its entity, so any other entity type throws
 * ClassCastException.
 */
package com.prisavo.client;

public final class SpecialItemRenderer extends ItemInHandLayer {
   public SpecialItemRenderer(ItemModelSource modelSource) {
      super(modelSource);
   }

   @Override
   public void renderItemModel(PoseStack poseStack, Renderable buffers, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      this.renderItemStack(poseStack, buffers, packedLight, (ScarecrowEntity)entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
   }

   public void renderItemStack(PoseStack poseStack, Renderable buffers, int packedLight, ScarecrowEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
      if (entity.hasPumpkin()) {
         Minecraft minecraft = Minecraft.getInstance();
         // Invisible but glowing: only the outline of the block is drawn
         int outlineOnly = minecraft.shouldEntityAppearGlowing(entity) && entity.isInvisible() ? 1 : 0;
         if (!entity.isInvisible() || outlineOnly != 0) {
            // Every pose change below happens between this push and the pop at the end, so the
            // head transform and scaling do not leak into later rendering.
            poseStack.pushPose();
            ((SnowGolemModel)this.getModel()).getHead().applyTransform(poseStack);
            float scale = 0.625F;
            poseStack.translate((double)0.0F, -0.34375, (double)0.0F);
            poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
            // The negative y and z factors flip the model after the 180-degree turn about Y, and
            // the 0.625 magnitude shrinks it to head size.
            poseStack.scale(0.625F, -0.625F, -0.625F);
            ItemStack pumpkin = new ItemStack(Blocks.CARVED_PUMPKIN);
            PoseStack stack;
            if (outlineOnly != 0) {
               BlockState pumpkinState = Blocks.CARVED_PUMPKIN.defaultBlockState();
               BlockModelRenderer blockRenderer = minecraft.getBlockRenderer();
               PlacementRule2 model = blockRenderer.getBlockModel(pumpkinState);
               int overlay = LivingEntityRenderer.getOverlayCoords(entity, 0.0F);
               // The block model spans 0 to 1, so shifting by half a block centres it on the head
               // origin before drawing the outline.
               poseStack.translate((double)-0.5F, (double)-0.5F, (double)-0.5F);
               blockRenderer.getModelRenderer().renderModel(poseStack.last(), buffers.resolve(BlockRenderType.getOutline(MaterialTexture.ATLAS_LOCATION)), pumpkinState, model, 0.0F, 0.0F, 0.0F, packedLight, overlay);
               stack = poseStack;
            } else {
               minecraft.getItemRenderer().renderStatic(entity, pumpkin, ItemDisplayContext.HEAD, false, poseStack, buffers, entity.level, packedLight, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), entity.getId());
               stack = poseStack;
            }

            // Both branches set stack to the same poseStack, so this pop always matches the
            // earlier push.
            stack.popPose();
         }
      }
   }
}
