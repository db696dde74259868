/*
 * Renders llamas by choosing one of four textures from the entity's variant, and attaches a decor
 * layer when it is constructed.
 */
package com.prisavo.client;

public final class LlamaRenderer extends AbstractTetherRenderer {
   private static final ResourceLocation[] TEXTURES = new ResourceLocation[]{new ResourceLocation("textures/entity/llama/creamy.png"), new ResourceLocation("textures/entity/llama/white.png"), new ResourceLocation("textures/entity/llama/brown.png"), new ResourceLocation("textures/entity/llama/gray.png")};
   public ResourceLocation getLlamaTexture(Mercenary llama) {
      // The variant is used directly as the index, so values outside 0 to 3 throw
      // ArrayIndexOutOfBoundsException.
      return TEXTURES[llama.getVariant()];
   }

   public LlamaRenderer(RenderBundle context, ModelPart modelKey) {
      // The model part key selects which entry of the model set builds the llama model.
      super(context, new LlamaModel(context.getModel(modelKey)), 0.7F);
      this.addLayer(new LlamaDecorLayer(this, context.getModelSet()));
   }


	@Override
	public ResourceLocation createModel(Entity entity) {
		return this.getLlamaTexture((Mercenary)entity);
	}
}
