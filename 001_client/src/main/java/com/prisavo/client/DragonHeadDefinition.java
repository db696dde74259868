/*
 * Defines the dragon head skull type: it builds a DragonHeadModel and maps the part names "head"
 * and "" to two part fields read from that model through ClientEnv.
 */
package com.prisavo.client;

public final class DragonHeadDefinition extends SkullBlockType {

	public DragonHeadDefinition() {
		super("head_dragon", (ModelPart) null, HeadType.DRAGON);

	}

	@Override
	   public String[] getNames() {

	      return new String[]{"head", ""};
   }

	@Override
	   public Model createRenderer() {
	         return new DragonHeadModel(fromDefinition(ModelPart.DRAGON_HEAD));
	      }

	@Override
	public PartModel createEntry(Model provider, String type) {
		// Any other model type, or a name outside getNames, yields null.
		if (!(provider instanceof DragonHeadModel))
			return null;
		DragonHeadModel dragonRenderer = (DragonHeadModel) provider;
		if (type.equals("head"))
			return (PartModel) ClientEnv.getFieldValue(dragonRenderer, ClientEnv.DRAGON_HEAD_PART);
		if (type.equals(""))
			return (PartModel) ClientEnv.getFieldValue(dragonRenderer, ClientEnv.DRAGON_SUB_PART);
		return null;

	}
}
