package com.prisavo.client;

/**
 * Every render entry point is routed through renderWitch. Each cast requires the entity to be a
 * PotionDrinker, or it throws ClassCastException.
 */
public final class WitchRenderer extends AbstractTetherRenderer {

   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/witch.png");

   public WitchRenderer(RenderBundle context0) {
      super(context0, new WitchModel(context0.getModel(ModelPart.WITCH)), 0.5F);
      this.addLayer(new ShieldHeldItemRenderer(this));
   }

   @Override
   public void render(Entity witch, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
      this.renderWitch((PotionDrinker)witch, entityYaw, partialTicks, poseStack, buffer, packedLight);
   }

   @Override
   public void prepareTransform(LivingEntity entity, PoseStack matrixStack, float partialTicks) {
      this.applyScale((PotionDrinker)entity, matrixStack, partialTicks);
   }

   public void renderEntity(EquippedMob witch, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
      this.renderWitch((PotionDrinker)witch, entityYaw, partialTicks, poseStack, buffer, packedLight);
   }

   public void renderTether(LivingEntity livingEntity, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
      this.renderWitch((PotionDrinker)livingEntity, entityYaw, partialTicks, poseStack, buffer, packedLight);
   }

   @Override
   public ResourceLocation createModel(Entity witch) {
      return this.getTexture((PotionDrinker)witch);
   }

   public ResourceLocation getTexture(PotionDrinker witch) {
      // The same texture is used for every entity, whatever its state.
      return TEXTURE;
   }

   public void applyScale(PotionDrinker witch, PoseStack poseStack, float partialTicks) {
      float f = 0.9375F;
      // Scales all three axes uniformly by 0.9375, which is 15/16.
      poseStack.scale(0.9375F, 0.9375F, 0.9375F);
   }

   public void renderWitch(PotionDrinker witch, float entityYaw, float partialTicks, PoseStack poseStack, Renderable buffer, int packedLight) {
      ((WitchModel)this.model).setHoldingItem(!witch.getMainHandItem().isEmpty6());
      super.renderEntity(witch, entityYaw, partialTicks, poseStack, buffer, packedLight);
   }
}
