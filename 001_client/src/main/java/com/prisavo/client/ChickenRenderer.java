/*
 * Renders chickens through the tether renderer base, building a ChickenModel from the bundle's
 * chicken model part. It always supplies the same chicken texture, and its body-yaw hook returns a
 * wing-flap value interpolated from the chicken's flap fields.
 */
package com.prisavo.client;

public final class ChickenRenderer extends AbstractTetherRenderer
{
   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/chicken.png");

   public ChickenRenderer(RenderBundle context)
   {
      super(context, new ChickenModel(context.getModel(ModelPart.CHICKEN)), 0.3F);
   }

   @Override
   public float getBodyYaw(LivingEntity living2, float netHeadYaw)
   {
      return this.getWingFlap((Chicken) living2, netHeadYaw);
   }

   public float getWingFlap(Chicken chicken, float ageInTicks)
   {
      float f = MathUtils.lerpFloat(ageInTicks, chicken.oFlapTime, chicken.flapTime);
      float f1 = MathUtils.lerpFloat(ageInTicks, chicken.oFlap, chicken.flap);
      // The result is fastSinUnwrapped of the blended flap time, plus 1, times the blended flap
      // amount; e.g. a sine result of 0 with flap 0.5 gives 0.5.
      return (MathUtils.fastSinUnwrapped(f) + 1.0F) * f1;
   }

   public ResourceLocation getTexture(Chicken chicken)
   {
      return TEXTURE;
   }

   @Override
   public ResourceLocation createModel(Entity entity)
   {
      return this.getTexture((Chicken) entity);
   }
}
