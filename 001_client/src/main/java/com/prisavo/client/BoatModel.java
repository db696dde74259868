/*
 * Builds and animates a boat mesh. createBodyLayer defines five hull pieces, two paddles and a
 * water patch on a 128 by 64 texture, and the constructor looks each one up by the same names.
 * getLayers returns the hull pieces and paddles, while the water patch is exposed only through
 * getWaterPatch. render poses both paddles from the boat's paddle angles.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public final class BoatModel extends LayeredRenderer {
	/**
	 * These names link createBodyLayer to the constructor, so renaming one side alone makes the
	 * child lookups fail to match.
	 */
	private static final String leftPaddleName = "left_paddle";
	private static final String rightPaddleName = "right_paddle";
	private static final String waterPatchName = "water_patch";
	private static final String bottomName = "bottom";
	private static final String backName = "back";
	private static final String frontName = "front";
	private static final String rightName = "right";
	private static final String leftName = "left";
	private final PartModel leftPaddle;
	private final PartModel rightPaddle;
	private final PartModel waterPatch;
	private final ImmutableList parts;

	public BoatModel(PartModel root) {
		this.leftPaddle = root.getChild(leftPaddleName);
		this.rightPaddle = root.getChild(rightPaddleName);
		this.waterPatch = root.getChild(waterPatchName);
		// The water patch is left out of this list; callers reach it through getWaterPatch.
		this.parts = ImmutableList.of(root.getChild(bottomName), root.getChild(backName), root.getChild(frontName), root.getChild(rightName), root.getChild(leftName), this.leftPaddle, this.rightPaddle);
	}

	public static RegionFactory createBodyLayer() {
		RecipeHolder localmeshdefinition = new RecipeHolder();
		TreeNodeBuilder partdefinition = localmeshdefinition.getRecipes();
		int i = 32;
		int j = 6;
		int k = 20;
		int l = 4;
		int i1 = 28;
		partdefinition.addChild(bottomName, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-14.0F, -9.0F, -3.0F, 28.0F, 16.0F, 3.0F), FloatBox.of(0.0F, 3.0F, 1.0F, ((float)Math.PI / 2F), 0.0F, 0.0F));
		partdefinition.addChild(backName, EffectBuilder.create().setSize(0, 19).addUnnamedEntry(-13.0F, -7.0F, -1.0F, 18.0F, 6.0F, 2.0F), FloatBox.of(-15.0F, 4.0F, 4.0F, 0.0F, 4.712389F, 0.0F));
		partdefinition.addChild(frontName, EffectBuilder.create().setSize(0, 27).addUnnamedEntry(-8.0F, -7.0F, -1.0F, 16.0F, 6.0F, 2.0F), FloatBox.of(15.0F, 4.0F, 0.0F, 0.0F, ((float)Math.PI / 2F), 0.0F));
		partdefinition.addChild(rightName, EffectBuilder.create().setSize(0, 35).addUnnamedEntry(-14.0F, -7.0F, -1.0F, 28.0F, 6.0F, 2.0F), FloatBox.of(0.0F, 4.0F, -9.0F, 0.0F, (float)Math.PI, 0.0F));
		partdefinition.addChild(leftName, EffectBuilder.create().setSize(0, 43).addUnnamedEntry(-14.0F, -7.0F, -1.0F, 28.0F, 6.0F, 2.0F), FloatBox.ofMin(0.0F, 4.0F, 9.0F));
		int i4 = 20;
		int i5 = 7;
		int i2 = 6;
		float f = -5.0F;
		// Each paddle is an 18-long shaft plus a 1x6x7 blade, tilted π/16 about Z. The right
		// paddle mirrors the left: it sits at z -9 instead of 9 and is turned π about Y.
		partdefinition.addChild(leftPaddleName, EffectBuilder.create().setSize(62, 0).addUnnamedEntry(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F).addUnnamedEntry(-1.001F, -3.0F, 8.0F, 1.0F, 6.0F, 7.0F), FloatBox.of(3.0F, -5.0F, 9.0F, 0.0F, 0.0F, 0.19634955F));
		partdefinition.addChild(rightPaddleName, EffectBuilder.create().setSize(62, 20).addUnnamedEntry(-1.0F, 0.0F, -5.0F, 2.0F, 2.0F, 18.0F).addUnnamedEntry(0.001F, -3.0F, 8.0F, 1.0F, 6.0F, 7.0F), FloatBox.of(3.0F, -5.0F, -9.0F, 0.0F, (float)Math.PI, 0.19634955F));
		// This uses the same box and rotation as the bottom, placed at y -3 instead of 3.
		partdefinition.addChild(waterPatchName, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-14.0F, -9.0F, -3.0F, 28.0F, 16.0F, 3.0F), FloatBox.of(0.0F, -3.0F, 1.0F, ((float)Math.PI / 2F), 0.0F, 0.0F));
		return RegionFactory.of(localmeshdefinition, 128, 64);
	}

	public void animate(Boat entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		animatePaddle(entity, 0, leftPaddle, limbSwing);
		animatePaddle(entity, 1, rightPaddle, limbSwing);
	}

	@Override
	public ImmutableList getLayers() {
		return parts;
	}

	public PartModel getWaterPatch() {
		return waterPatch;
	}

	private static void animatePaddle(Boat entity, int paddle, PartModel paddleModel, float limbSwing) {
		limbSwing = entity.getPaddleAngle(paddle, limbSwing);
		// (value + 1) / 2 maps a result in [-1, 1] to a blend factor in [0, 1]. A result of 0
		// gives 0.5, so the X angle lands midway between -π/3 and -π/12, at about -0.654. The Y
		// swing spans ±π/4, with its phase offset by 1.
		paddleModel.rotateAngleX = MathUtils.clampedLerpFloat(-1.0471976F, -0.2617994F, (MathUtils.fastSinUnwrapped(-limbSwing) + 1.0F) / 2.0F);
		paddleModel.rotateAngleY = MathUtils.clampedLerpFloat(-0.7853982F, 0.7853982F, (MathUtils.fastSinUnwrapped(-limbSwing + 1.0F) + 1.0F) / 2.0F);
		// The right paddle is turned π about Y, so its yaw is mirrored; for example, 0.3 becomes
		// about 2.84.
		if (paddle == 1) {
			paddleModel.rotateAngleY = (float)Math.PI - paddleModel.rotateAngleY;
		}

	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Any entity that is not a Boat throws ClassCastException here.
		animate((Boat) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}
}
