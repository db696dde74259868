/*
 * Describes the trident entity's model. createRenderer builds a TridentModel. The single part name
 * "body" resolves, through a reflected field, to that part's "pole" child. createBox builds a
 * ThrownTridentRenderer, injects the model through reflection and sets the shadow radius.
 */
package com.prisavo.client;

public final class TridentEntityRenderer extends AbstractDescriptor {
	@Override
	public Model createRenderer() {
		return new TridentModel(fromDefinition(ModelPart.TRIDENT));
	}

	@Override
	public PartModel createEntry(final Model root, final String partName) {
		// Returns null for roots other than TridentModel, for names other than "body", and when
		// the reflected body field is null.
		if (!(root instanceof TridentModel)) {
			return null;
		}
		final TridentModel model = (TridentModel) root;
		if (partName.equals("body")) {
			final PartModel pole = (PartModel) ReflectorInvoker.bodyField.getValue(model);
			if (pole != null) {
				return pole.findPart("pole");
			}
		}
		return null;
	}

	@Override
	public String[] getNames() {
		return new String[] {
			"body"
		};
	}

	public TridentEntityRenderer() {
		super(EntityType.TRIDENT, "trident", 0.0f);
	}

	@Override
	public TexturedModelHolder createBox(final Model root, final float shadowSize) {
		final EntityRenderDispatcher manager =
				Minecraft.getInstance().getEntityRenderDispatcher();
		final ThrownTridentRenderer renderer =
				new ThrownTridentRenderer(manager.getEntityLayerRenderer());
		// If the model field is missing, only a warning is logged and no renderer is returned.
		if (!ReflectorInvoker.modelTridentField.exists()) {
			ClientState.logWarnMessage("Field not found: RenderTrident.modelTrident");
			return null;
		}
		ReflectorInvoker.setField(
			renderer,
			ReflectorInvoker.modelTridentField,
			root);
		renderer.shadowRadius = shadowSize;
		return renderer;
	}
}
