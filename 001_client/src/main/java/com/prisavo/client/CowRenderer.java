/*
 * Renders cows with one fixed texture: createModel casts the entity to Cow and returns the shared
 * cow texture, whatever the cow's state.
 */
package com.prisavo.client;

public final class CowRenderer
		extends AbstractTetherRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/cow/cow.png");

	public ResourceLocation getCowTexture(Cow cow) {
		return TEXTURE;
	}

	public CowRenderer(RenderBundle context) {
		super(context, new CowModel(context.getModel(ModelPart.COW)), 0.7f);
	}


	@Override
	public ResourceLocation createModel(Entity entity) {
		// An entity that is not a Cow makes this cast throw ClassCastException.
		return this.getCowTexture((Cow)entity);
	}
}
