/*
 * Registers the enderman entity type under "enderman" with shadow radius 0.5. createEntity wraps
 * ModelPart.ENDERMAN in a PlayerModel, and createRenderer hands the given model and shadow radius
 * to a new EndermanRenderer.
 */
package com.prisavo.client;

public final class EndermanRendererProvider extends EntityRegistration {

	@Override
	public TexturedModelHolder createRenderer(Model model, float shadowRadius) {
		final EntityRenderDispatcher manager = Minecraft.getInstance().getEntityRenderDispatcher();
		EndermanRenderer renderer = new EndermanRenderer(manager.getEntityLayerRenderer());
		// The cast expects the PlayerModel built by createEntity; any other Model type throws
		// here.
		renderer.model = (PlayerModel) model;
		renderer.shadowRadius = shadowRadius;
		return renderer;
	}

	public EndermanRendererProvider() {
		super(EntityType.ENDERMAN, "enderman", 0.5F);
	}

	@Override
	public Model createEntity() {
		return new PlayerModel(createModel(ModelPart.ENDERMAN));
	}
}
