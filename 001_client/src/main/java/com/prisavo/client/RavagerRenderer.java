/*
 * Renders a RoaringGuardian with a TetherModel built from the root model layer, and returns one
 * fixed texture path for every entity.
 */
package com.prisavo.client;

public final class RavagerRenderer extends AbstractTetherRenderer {

   public ResourceLocation getTexture(RoaringGuardian entity) {
      return TEXTURE;
   }

   @Override
   public ResourceLocation createModel(Entity entity) {
      // The cast means any entity that is not a RoaringGuardian throws ClassCastException here.
      return getTexture((RoaringGuardian)entity);
   }

   public RavagerRenderer(RenderBundle context) {
      super(context, new TetherModel(context.getModel(ModelPart.ROOT_LAYER)), 1.1F);
   }

   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/ravager.png");
}
