/*
 * Renders a tinted collar layer on tame cats, drawing a separately baked collar model over the
 * cat's own model.
 */
package com.prisavo.client;

public final class CatCollarLayer extends ItemInHandLayer {
   private final PoseAnimator collarModel;
   private static final ResourceLocation COLLAR_TEXTURE = new ResourceLocation("textures/entity/cat/cat_collar.png");

   public void renderCollar(PoseStack poseStack, Renderable buffers, int packedLight, Cat cat, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      // Untamed cats get no collar. The colour starts as the collar dye's RGB components; when
      // ClientState.isRenderRegions() is set, it is replaced by CustomColors.getCollarColors given
      // those defaults.
      if (cat.isTame()) {
         float[] colors = cat.getCollarColor().getColorComponents();
         if (ClientState.isRenderRegions()) {
            colors = CustomColors.getCollarColors(cat.getCollarColor(), colors);
         }

         this.renderItemWithOverlay(this.getModel(), this.collarModel, COLLAR_TEXTURE, poseStack, buffers, packedLight, cat, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTicks, colors[0], colors[1], colors[2]);
      }
   }

   @Override
   public void renderItemModel(PoseStack poseStack, Renderable buffers, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
      // Assumes the entity is a Cat; any other type fails the cast.
      this.renderCollar(poseStack, buffers, packedLight, (Cat)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
   }

   public CatCollarLayer(ItemModelSource renderer, ContextHolder context) {
      super(renderer);
      // Bakes the collar layer once for each layer instance.
      this.collarModel = new PoseAnimator(context.bakeLayer(ModelPart.CAT_COLLAR));
   }
}
