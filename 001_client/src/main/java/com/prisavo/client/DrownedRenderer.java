/*
 * Renders the drowned zombie with spear-throwing models for the body and both armour layers, an
 * outer layer and one fixed texture, and tilts the body about X while it swims.
 */
package com.prisavo.client;

public final class DrownedRenderer extends AbstractZombieRenderer {
   private static final ResourceLocation TEXTURE4 = new ResourceLocation("textures/entity/zombie/drowned.png");

   public DrownedRenderer(RenderBundle p_174445_) {
      super(p_174445_, new SpearThrowAnimator(p_174445_.getModel(ModelPart.DROWNED)), new SpearThrowAnimator(p_174445_.getModel(ModelPart.DROWNED_INNER_ARMOR)), new SpearThrowAnimator(p_174445_.getModel(ModelPart.DROWNED_OUTER_ARMOR)));
      this.addLayer(new DrownedOuterLayer(this, p_174445_.getModelSet()));
   }

   public void applyRotations(LivingEntity p_174449_, PoseStack p_174450_, float p_174451_, float p_174452_, float p_174453_) {
      this.renderWithEffects((PotionThrowingWitch)p_174449_, p_174450_, p_174451_, p_174452_, p_174453_);
   }

   public void renderWithEffects(PotionThrowingWitch p_174459_, PoseStack p_174460_, float p_174461_, float p_174462_, float p_174463_) {
      super.applyRotations(p_174459_, p_174460_, p_174461_, p_174462_, p_174463_);
      // The third parameter is reused to hold the swim amount at the given partial tick.
      p_174461_ = p_174459_.getSwimAmount(p_174463_);
      if (p_174461_ > 0.0F) {
         // Lerps from xRot toward -10 - xRot by the swim amount; for example, amount 0.5 and xRot
         // 20 give 20 + 0.5 * (-30 - 20) = -5 degrees.
         p_174460_.mulPose(Vector3f.UNIT_X.asSegment(MathUtils.lerpFloat(p_174461_, p_174459_.getXRot(), -10.0F - p_174459_.getXRot())));
      }

   }

   public ResourceLocation getZombieTexture(Zombie p_174447_) {
      return TEXTURE4;
   }
}
