/*
 * Supplies parrot model data to a generic model descriptor. createRenderer builds a ParrotModel
 * from its part definition, createEntry maps a part name to the matching child of that model, and
 * createBox wraps such a model in a render holder.
 */
package com.prisavo.client;

public final class ParrotModelProvider extends AbstractDescriptor {

	public ParrotModelProvider() {
		super(EntityType.PARROT, "parrot", 0.3F);
	}

	@Override
	public TexturedModelHolder createBox(final Model data, final float scale) {
		final EntityRenderDispatcher manager = Minecraft.getInstance().getEntityRenderDispatcher();
		final ArmVariant rendererparrot = new ArmVariant(manager.getEntityLayerRenderer());
		// The cast assumes data came from createRenderer; any other model type throws
		// ClassCastException here.
		rendererparrot.model = (ParrotModel) data;
		// The scale is passed through in shadowRadius.
		rendererparrot.shadowRadius = scale;
		return rendererparrot;
	}

	@Override
	public Model createRenderer() {
		return new ParrotModel(fromDefinition(ModelPart.PARROT));
	}

	@Override
	public PartModel createEntry(final Model model, final String s) {
		// A model that is not a parrot, or a name not in getNames, gives null, so callers must
		// check the result.
		if (!(model instanceof ParrotModel))
			return null;

		final ParrotModel modelparrot = (ParrotModel) model;

		if (s.equals("body")) {
			return modelparrot.getModel().getChild("body");
		} else if (s.equals("tail")) {
			return modelparrot.getModel().getChild("tail");
		} else if (s.equals("left_wing")) {
			return modelparrot.getModel().getChild("left_wing");
		} else if (s.equals("right_wing")) {
			return modelparrot.getModel().getChild("right_wing");
		} else if (s.equals("head")) {
			return modelparrot.getModel().getChild("head");
		} else if (s.equals("left_leg")) {
			return modelparrot.getModel().getChild("left_leg");
		} else if (s.equals("right_leg")) {
			return modelparrot.getModel().getChild("right_leg");
		} else {
			return null;
		}
	}

	@Override
	public String[] getNames() {
		// Lists exactly the names createEntry accepts, in the same order; a new part must be added
		// in both places.
		return new String[] {"body", "tail", "left_wing", "right_wing", "head", "left_leg", "right_leg"};
	}
}
