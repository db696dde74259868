/*
 * Renders goats with a quadruped model built from the GOAT model part and one fixed texture.
 * createModel casts to Goat, so passing any other entity throws ClassCastException.
 */
package com.prisavo.client;

public final class GoatRenderer extends AbstractTetherRenderer {
   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/goat/goat.png");

   public GoatRenderer(RenderBundle context) {
      super(context, new QuadrupedModel(context.getModel(ModelPart.GOAT), false, 8.0F, 4.0F, 2.0F, 2.0F, 24), 0.7F);
   }

   @Override
   public ResourceLocation createModel(Entity entity) {
      return this.getGoatTexture((Goat)entity);
   }

   /**
    * Ignores its argument and returns the same texture for every goat.
    */
   public ResourceLocation getGoatTexture(Goat goat) {
      return TEXTURE;
   }
}
