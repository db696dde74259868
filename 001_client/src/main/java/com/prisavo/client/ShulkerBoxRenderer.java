package com.prisavo.client;

import java.util.function.Function;

/**
 * Draws a ShulkerBoxBlockEntity with the model built from ModelPart.SHULKER.
 */
public final class ShulkerBoxRenderer implements EntityDataHolder {
   private final ShulkerModel skullModel;

   public ShulkerBoxRenderer(RecipeBundle context) {
      this.skullModel = new ShulkerModel(context.getSlotInfo(ModelPart.SHULKER));
   }

   public void renderSkull(ShulkerBoxBlockEntity te, float partialTicks, PoseStack matrixStackIn, Renderable bufferIn, int combinedLightIn, int combinedOverlayIn) {
      // Stays UP when there is no level or the block is not a ShulkerBoxBlock.
      Direction3 direction = Direction3.UP;
      BlockState blockstate;
      if (te.hasLevel() && (blockstate = te.getLevel().getState(te.getPos())).getBlock() instanceof ShulkerBoxBlock) {
         direction = (Direction3)blockstate.getValue(ShulkerBoxBlock.FACING);
      }

      ShulkerTexture shulkertexture;
      DyeColor dyecolor;
      // A null color selects the default texture; otherwise the texture is chosen by the color's
      // sort index.
      if ((dyecolor = te.getLootTable()) == null) {
         shulkertexture = ShulkerTextures.DEFAULT;
      } else {
         shulkertexture = ShulkerTextures.BY_COLOR.get(dyecolor.getSortIndex());
      }

      matrixStackIn.pushPose();
      matrixStackIn.translate(0.5D, 0.5D, 0.5D);
      float f = 0.9995F;
      // Drawn slightly under full block size.
      matrixStackIn.scale(0.9995F, 0.9995F, 0.9995F);
      matrixStackIn.mulPose(direction.getRotation());
      // Flips Y and Z into model space; the following translate runs in that flipped frame.
      matrixStackIn.scale(1.0F, -1.0F, -1.0F);
      matrixStackIn.translate(0.0D, -1.0D, 0.0D);
      PartModel modelrenderer = this.skullModel.getPart();
      // At openness 1 the lid rises 8 units (24 to 16) and turns 270 degrees.
      modelrenderer.setRotationPoint(0.0F, 24.0F - te.getOpenness(partialTicks) * 0.5F * 16.0F, 0.0F);
      modelrenderer.rotateAngleY = 270.0F * te.getOpenness(partialTicks) * ((float)Math.PI / 180F);
      BufferBuilder ivertexbuilder = shulkertexture.getBuffer(bufferIn, (Function<ResourceLocation, BlockRenderType>)BlockRenderType::getEntityCutoutOutlined);
      this.skullModel.render(matrixStackIn, ivertexbuilder, combinedLightIn, combinedOverlayIn, 1.0F, 1.0F, 1.0F, 1.0F);
      // Must pair with pushPose above so the caller's pose is restored.
      matrixStackIn.popPose();
   }

   @Override
   public void renderItem(BlockEntity tileEntityIn, float partialTicks, PoseStack matrixStackIn, Renderable bufferIn, int combinedLightIn, int combinedOverlayIn) {
      this.renderSkull((ShulkerBoxBlockEntity)tileEntityIn, partialTicks, matrixStackIn, bufferIn, combinedLightIn, combinedOverlayIn);
   }
}
