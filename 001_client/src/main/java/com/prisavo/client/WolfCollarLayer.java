/*
 * Draws a collar texture over tame, visible wolves. renderItemModel casts the entity to Wolf, so
 * any other entity type throws ClassCastException, and forwards to renderCollar. The tint comes
 * from the collar color's components, replaced by CustomColors.getCollarColors while
 * ClientState.isRenderRegions() is true.
 */
package com.prisavo.client;

/**
 * Render layer for the collar of a {@link Wolf}
 */
public final class WolfCollarLayer extends ItemInHandLayer {
  private static final ResourceLocation WOLF_COLLAR_TEXTURE = new ResourceLocation("textures/entity/wolf/wolf_collar.png");

  @Override
  public void renderItemModel(PoseStack poseStack, Renderable bufferSource, int light, Entity entity,
                              float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                              float headPitch, float scale) {
    renderCollar(poseStack, bufferSource, light, (Wolf)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw,
                 headPitch, scale);
  }

  public void renderCollar(PoseStack poseStack, Renderable bufferSource, int light, Wolf wolf,
                           float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                           float headPitch, float scale) {

    if (wolf.isTame() && !wolf.isInvisible()) {
      float[] collarColors = wolf.getCollarColor().getColorComponents();
      if (ClientState.isRenderRegions()) {
        collarColors = CustomColors.getCollarColors(wolf.getCollarColor(), collarColors);
      }

      // Only the first three components are passed, as red, green and blue, so the color array
      // needs at least three entries.
      this.renderItemStack(this.getModel(), WOLF_COLLAR_TEXTURE, poseStack, bufferSource, light, wolf,
                           collarColors[0], collarColors[1], collarColors[2]);
    }
  }

  public WolfCollarLayer(ItemModelSource itemModelSource) {
    super(itemModelSource);
  }
}
