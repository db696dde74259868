/*
 * Draws the pig with a HeadModel baked from the PIG layer and a fixed pig texture. It adds a
 * second layer that uses a HeadModel from PIG_SADDLE and the saddle texture.
 */
package com.prisavo.client;

public final class PigRenderer extends AbstractTetherRenderer {
	
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/pig/pig.png");
	
	public PigRenderer(RenderBundle context) {
		super(context, new HeadModel(context.getModel(ModelPart.PIG)), 0.7F);
		this.addLayer(new EntityModelRenderer(this, new HeadModel(context.getModel(ModelPart.PIG_SADDLE)), new ResourceLocation("textures/entity/pig/pig_saddle.png")));
	}
	
	public ResourceLocation getPigTexture(Strider entity) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation createModel(Entity entity) {
		return this.getPigTexture((Strider)entity);
	}
}
