/*
 * Layer that draws enderman eyes, returning the same eyes render type, built once from the
 * enderman eye texture.
 */
package com.prisavo.client;

public final class EndermanEyesLayer extends AbstractModelRenderer {
   private static final BlockRenderType eyesTexture = BlockRenderType.getEyes(new ResourceLocation("textures/entity/enderman/enderman_eyes.png"));

   public EndermanEyesLayer(ItemModelSource context) {
      super(context);
   }

   @Override
	public BlockRenderType getModelLocation() {
		return eyesTexture;
	}
}
