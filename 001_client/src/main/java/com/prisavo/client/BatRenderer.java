/*
 * Renders bats with a fixed texture, a uniform 0.35 scale and a vertical offset applied before the
 * parent's rotations. Each override casts the entity to Bat, so any other entity type throws
 * ClassCastException.
 */
package com.prisavo.client;

public final class BatRenderer extends AbstractTetherRenderer {
   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/bat.png");

   public BatRenderer(RenderBundle context) {
      super(context, new BatModel(context.getModel(ModelPart.BAT)), 0.25F);
   }

   @Override
   public ResourceLocation createModel(Entity entity) {
      return getBatTexture((Bat)entity);
   }

   @Override
   public void prepareTransform(LivingEntity entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
      scaleBat((Bat)entitylivingbaseIn, matrixStackIn, partialTickTime);
   }

   @Override
   public void applyRotations(LivingEntity entityLiving, PoseStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
      setupBatTransform((Bat)entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
   }

   public ResourceLocation getBatTexture(Bat entity) {
      return TEXTURE;
   }

   /**
    * A resting bat is shifted down 0.1; otherwise the shift is 0.1 times MathUtils.fastCos of
    * ageInTicks * 0.3, so it varies as ageInTicks grows. The translate runs before
    * super.applyRotations, so the offset is applied outside the parent's rotation.
    */
   public void setupBatTransform(Bat entityLiving, PoseStack matrixStackIn, float ageInTicks, float rotationYaw, float partialTicks) {
      if (entityLiving.isResting()) {
         matrixStackIn.translate(0.0D, (double)-0.1F, 0.0D);
      } else {
         matrixStackIn.translate(0.0D, (double)(MathUtils.fastCos(ageInTicks * 0.3F) * 0.1F), 0.0D);
      }

      super.applyRotations(entityLiving, matrixStackIn, ageInTicks, rotationYaw, partialTicks);
   }

   public void scaleBat(Bat entitylivingbaseIn, PoseStack matrixStackIn, float partialTickTime) {
      matrixStackIn.scale(0.35F, 0.35F, 0.35F);
   }
}
