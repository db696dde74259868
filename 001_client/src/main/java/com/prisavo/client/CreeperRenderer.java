/*
 * Renders creepers with a fixed texture, an armor layer, a flashing white overlay and a
 * swell-driven stretch, all derived from the swelling value at the partial tick.
 */
package com.prisavo.client;

public final class CreeperRenderer extends AbstractTetherRenderer {
   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/creeper/creeper.png");
   
   public CreeperRenderer(RenderBundle context)
   {
      super(context, new CreeperModel(context.getModel(ModelPart.CREEPER)), 0.5F);
      this.addLayer(new CreeperArmorRenderer(this, context.getModelSet()));
   }

   @Override
   public ResourceLocation createModel(Entity entity) {
      return this.getCreeperTexture((Creeper)entity);
   }

   @Override
   public float getWhiteOverlayProgress(LivingEntity entity, float partialTicks) {
      return this.getWhiteFlash((Creeper)entity, partialTicks);
   }

   @Override
   public void prepareTransform(LivingEntity entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
      this.setupCreeperScale((Creeper)entitylivingbaseIn, matrixStackIn, partialTickTime);
   }

   public ResourceLocation getCreeperTexture(Creeper entity) {
      return TEXTURE;
   }

   /**
    * Flashes in steps of 0.1 swelling: an even truncated tenth gives no overlay, an odd one gives
    * the swelling clamped to 0.5–1. For 0.15, 1 is odd, giving 0.5; for 0.25, 2 is even, giving 0.
    */
   public float getWhiteFlash(Creeper entitylivingbaseIn, float partialTicks) {
      float f = entitylivingbaseIn.getSwelling(partialTicks);
      return (int)(f * 10.0F) % 2 == 0 ? 0.0F : MathUtils.clampFloat(f, 0.5F, 1.0F);
   }

   public void setupCreeperScale(Creeper entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
      // f1 wobbles around 1 and uses the unclamped swelling; the clamped value raised to the
      // fourth power then widens by up to 40% and heightens by up to 10%, e.g. swelling 1 gives
      // 1.4 and 1.1 before f1 is applied.
      float f = entitylivingbaseIn.getSwelling(partialTickTime);
      float f1 = 1.0F + MathUtils.fastSinUnwrapped(f * 100.0F) * f * 0.01F;
      f = MathUtils.clampFloat(f, 0.0F, 1.0F);
      f = f * f;
      f = f * f;
      float f2 = (1.0F + f * 0.4F) * f1;
      float f3 = (1.0F + f * 0.1F) / f1;
      matrixStackIn.scale(f2, f3, f2);
   }
}
