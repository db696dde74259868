package com.prisavo.client;

import java.util.Random;

public final class GhastModel extends ModelBackedRenderer {

	private final PartModel root;

	/**
	 * Nine tentacles, looked up by the same names that createMesh gives them.
	 */
	private final PartModel[] tentacles = new PartModel[9];

	public GhastModel(PartModel root) {
		this.root = root;
		for(int i = 0; i < this.tentacles.length; ++i){
			this.tentacles[i] = root.getChild(tentacleName(i));
		}
	}

	private static String tentacleName(int index){
		return "tentacle" + index;
	}

	public static RegionFactory createMesh() {
		RecipeHolder modeldata = new RecipeHolder();
		TreeNodeBuilder partdefinition = modeldata.getRecipes();
		partdefinition.addChild("body", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F), FloatBox.ofMin(0.0F, 17.6F, 0.0F));
		// The fixed seed gives the same tentacle lengths on every build, each from 8 to 14.
		Random random = new Random(1660L);


		for(int i = 0; i < 9; ++i) {
			// x works out to column − 0.5 on odd rows + 0.25 − 1, and z to row − 1, then both are
			// scaled by 5. For example, i=0 gives (−3.75, −5) and i=8 gives (6.25, 5).
			float x = (i % 3 - i / 3 % 2 * 0.5F + 0.25F) / 2.0F * 2.0F - 1.0F;
			float z = (float)(i / 3) / 2.0F * 2.0F - 1.0F;
			x = x * 5.0F;
			z = z * 5.0F;
			int len = random.nextInt(7) + 8;
			partdefinition.addChild(tentacleName(i), EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-1.0F, 0.0F, -1.0F, 2.0F, (float)len, 2.0F), FloatBox.ofMin(x, 24.6F, z));
		}

		return RegionFactory.of(modeldata, 64, 32);
	}

	@Override
	public void render(Entity entity, float f, float g, float h, float i, float j) {
		for(int index = 0; index < this.tentacles.length; ++index) {
			PartModel tentacle = this.tentacles[index];
			// Adding the index offsets each tentacle's phase, so the tentacles don't swing in
			// step.
			tentacle.rotateAngleX = 0.2F * MathUtils.fastSinUnwrapped(h * 0.3F + (float)index) + 0.4F;
		}
	}

	@Override
	public PartModel getModel() {
		return root;
	}
}
