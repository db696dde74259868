/*
 * Builds and animates a wither mesh on a 64 by 64 texture: shoulders, ribcage, tail and three
 * heads, with the caller's deformation applied to every box. render sways the ribcage and tail
 * over time and turns the center head. setupAnim turns the two side heads from per-head angles
 * stored on the entity.
 */
package com.prisavo.client;

public final class WitherModel extends ModelBackedRenderer {
	private static final String ribcageName = "ribcage";
	private static final String centerHeadName = "center_head";
	private static final String rightHeadName = "right_head";
	private static final String leftHeadName = "left_head";
	private static final float firstTilt = 0.065F;
	private static final float secondTilt = 0.265F;
	private final PartModel root;
	private final PartModel centerHead;
	private final PartModel rightHead;
	private final PartModel leftHead;
	private final PartModel ribcage;
	private final PartModel tail;

	public WitherModel(PartModel root) {
		this.root = root;
		this.ribcage = root.getChild(ribcageName);
		this.tail = root.getChild("tail");
		this.centerHead = root.getChild(centerHeadName);
		this.rightHead = root.getChild(rightHeadName);
		this.leftHead = root.getChild(leftHeadName);
	}

	public static RegionFactory createBodyLayer(Vec3F deformation) {
		RecipeHolder localmeshdefinition = new RecipeHolder();
		TreeNodeBuilder partdefinition = localmeshdefinition.getRecipes();
		partdefinition.addChild("shoulders", EffectBuilder.create().setSize(0, 16).addUnnamedEntryShaped(-10.0F, 3.9F, -0.5F, 20.0F, 3.0F, 3.0F, deformation), FloatBox.EMPTY);
		float f = 0.20420352F;
		// The ribcage is a 3x10x3 spine plus three 11-wide ribs at y 1.5, 4 and 6.5, tilted 0.2042
		// radians (0.065π).
		partdefinition.addChild(ribcageName, EffectBuilder.create().setSize(0, 22).addUnnamedEntryShaped(0.0F, 0.0F, 0.0F, 3.0F, 10.0F, 3.0F, deformation).setSize(24, 22).addUnnamedEntryShaped(-4.0F, 1.5F, 0.5F, 11.0F, 2.0F, 2.0F, deformation).setSize(24, 22).addUnnamedEntryShaped(-4.0F, 4.0F, 0.5F, 11.0F, 2.0F, 2.0F, deformation).setSize(24, 22).addUnnamedEntryShaped(-4.0F, 6.5F, 0.5F, 11.0F, 2.0F, 2.0F, deformation), FloatBox.of(-2.0F, 6.9F, -0.5F, 0.20420352F, 0.0F, 0.0F));
		// The tail pivot sits at the spine's far end, ten units along its tilt, which is about y
		// 16.69 and z 1.53. The tail is tilted 0.8325 radians (0.265π).
		partdefinition.addChild("tail", EffectBuilder.create().setSize(12, 22).addUnnamedEntryShaped(0.0F, 0.0F, 0.0F, 3.0F, 6.0F, 3.0F, deformation), FloatBox.of(-2.0F, 6.9F + MathUtils.fastCos(0.20420352F) * 10.0F, -0.5F + MathUtils.fastSinUnwrapped(0.20420352F) * 10.0F, 0.83252203F, 0.0F, 0.0F));
		partdefinition.addChild(centerHeadName, EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, deformation), FloatBox.EMPTY);
		// Both side heads share one 6-unit cube; the right one is placed at x -8 and the left one
		// at x 10.
		EffectBuilder meshdefinition = EffectBuilder.create().setSize(32, 0).addUnnamedEntryShaped(-4.0F, -4.0F, -4.0F, 6.0F, 6.0F, 6.0F, deformation);
		partdefinition.addChild(rightHeadName, meshdefinition, FloatBox.ofMin(-8.0F, 4.0F, 0.0F));
		partdefinition.addChild(leftHeadName, meshdefinition, FloatBox.ofMin(10.0F, 4.0F, 0.0F));
		return RegionFactory.of(localmeshdefinition, 64, 64);
	}

	@Override
	public PartModel getModel() {
		return this.root;
	}

	public void animateBody(WitherBoss entity,
			float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		float f = MathUtils.fastCos(ageInTicks * 0.1F);
		// As f runs from -1 to 1, the ribcage tilt moves between 0.015π and 0.115π.
		this.ribcage.rotateAngleX = (0.065F + 0.05F * f) * ((float)Math.PI);
		// The tail pivot is recomputed from the current ribcage angle so the tail stays attached
		// at the spine's end.
		this.tail.setRotationPoint(-2.0F, 6.9F + MathUtils.fastCos(this.ribcage.rotateAngleX) * 10.0F, -0.5F + MathUtils.fastSinUnwrapped(this.ribcage.rotateAngleX) * 10.0F);
		// The tail tilt moves between 0.165π and 0.365π, in step with the ribcage.
		this.tail.rotateAngleX = (0.265F + 0.1F * f) * ((float)Math.PI);
		this.centerHead.rotateAngleY = netHeadYaw * ((float)Math.PI / 180F);
		this.centerHead.rotateAngleX = headPitch * ((float)Math.PI / 180F);
	}

	public void animateHeads(WitherBoss entity, float limbSwing, float limbSwingAmount, float partialTick) {
		// Index 0 drives the right head and index 1 the left head.
		animateHead(entity, this.rightHead, 0);
		animateHead(entity, this.leftHead, 1);
	}

	private static void animateHead(WitherBoss entity, PartModel head, int index) {
		// Yaw is taken relative to the entity's yHeadRot and converted to radians; for example, 30
		// and 10 give 20 degrees, about 0.349.
		head.rotateAngleY = (entity.getHeadXRot(index) - entity.yHeadRot) * ((float)Math.PI / 180F);
		head.rotateAngleX = entity.getHeadYRot(index) * ((float)Math.PI / 180F);
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float partialTick) {
		animateHeads((WitherBoss) entity, limbSwing, limbSwingAmount, partialTick);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		animateBody((WitherBoss) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}
}
