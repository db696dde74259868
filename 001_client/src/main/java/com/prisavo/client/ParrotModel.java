/*
 * Builds and poses a parrot mesh on a 32 by 32 texture. A pose is derived from the entity's flags.
 * setupAnim applies that pose's static layout, and render adds the per-frame motion.
 * setupStaticPose has to run first, because it resets the leg angles that setupPoseAnim then adds
 * to. renderOnShoulder runs both steps for ON_SHOULDER and draws the root itself.
 */
package com.prisavo.client;

public final class ParrotModel extends ModelBackedRenderer {
	private static final String featherName = "feather";
	private final PartModel root;
	private final PartModel body;
	private final PartModel tail;
	private final PartModel leftWing;
	private final PartModel rightWing;
	private final PartModel head;
	private final PartModel feather;
	private final PartModel leftLeg;
	private final PartModel rightLeg;

	public ParrotModel(PartModel root) {
		this.root = root;
		this.body = root.getChild("body");
		this.tail = root.getChild("tail");
		this.leftWing = root.getChild("left_wing");
		this.rightWing = root.getChild("right_wing");
		this.head = root.getChild("head");
		// The feather is a child of the head, so it is found through the head rather than the
		// root.
		this.feather = this.head.getChild(featherName);
		this.leftLeg = root.getChild("left_leg");
		this.rightLeg = root.getChild("right_leg");
	}

	public static RegionFactory createBodyLayer() {
		RecipeHolder localmeshdefinition = new RecipeHolder();
		TreeNodeBuilder partdefinition = localmeshdefinition.getRecipes();
		partdefinition.addChild("body", EffectBuilder.create().setSize(2, 8).addUnnamedEntry(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), FloatBox.ofMin(0.0F, 16.5F, -3.0F));
		partdefinition.addChild("tail", EffectBuilder.create().setSize(22, 1).addUnnamedEntry(-1.5F, -1.0F, -1.0F, 3.0F, 4.0F, 1.0F), FloatBox.ofMin(0.0F, 21.07F, 1.16F));
		partdefinition.addChild("left_wing", EffectBuilder.create().setSize(19, 8).addUnnamedEntry(-0.5F, 0.0F, -1.5F, 1.0F, 5.0F, 3.0F), FloatBox.ofMin(1.5F, 16.94F, -2.76F));
		partdefinition.addChild("right_wing", EffectBuilder.create().setSize(19, 8).addUnnamedEntry(-0.5F, 0.0F, -1.5F, 1.0F, 5.0F, 3.0F), FloatBox.ofMin(-1.5F, 16.94F, -2.76F));
		// The head holds head2, two beak pieces and the feather; only the feather is kept as a
		// field, since it is the only one posed.
		TreeNodeBuilder partdefinition3 = partdefinition.addChild("head", EffectBuilder.create().setSize(2, 2).addUnnamedEntry(-1.0F, -1.5F, -1.0F, 2.0F, 3.0F, 2.0F), FloatBox.ofMin(0.0F, 15.69F, -2.76F));
		partdefinition3.addChild("head2", EffectBuilder.create().setSize(10, 0).addUnnamedEntry(-1.0F, -0.5F, -2.0F, 2.0F, 1.0F, 4.0F), FloatBox.ofMin(0.0F, -2.0F, -1.0F));
		partdefinition3.addChild("beak1", EffectBuilder.create().setSize(11, 7).addUnnamedEntry(-0.5F, -1.0F, -0.5F, 1.0F, 2.0F, 1.0F), FloatBox.ofMin(0.0F, -0.5F, -1.5F));
		partdefinition3.addChild("beak2", EffectBuilder.create().setSize(16, 7).addUnnamedEntry(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F), FloatBox.ofMin(0.0F, -1.75F, -2.45F));
		partdefinition3.addChild(featherName, EffectBuilder.create().setSize(2, 18).addUnnamedEntry(0.0F, -4.0F, -2.0F, 0.0F, 5.0F, 4.0F), FloatBox.ofMin(0.0F, -2.15F, 0.15F));
		// Both legs share one mesh and differ only by an x of +1 or -1.
		EffectBuilder meshdefinition = EffectBuilder.create().setSize(14, 18).addUnnamedEntry(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F);
		partdefinition.addChild("left_leg", meshdefinition, FloatBox.ofMin(1.0F, 22.0F, -1.05F));
		partdefinition.addChild("right_leg", meshdefinition, FloatBox.ofMin(-1.0F, 22.0F, -1.05F));
		return RegionFactory.of(localmeshdefinition, 32, 32);
	}

	@Override
	public PartModel getModel() {
		return this.root;
	}

	public void animateParrot(FireVariantMob entity,
			float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.setupPoseAnim(getPose(entity), entity.tickCount, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}

	public void applyIdlePose(FireVariantMob entity, float limbSwing, float limbSwingAmount, float partialTick) {
		this.setupStaticPose(getPose(entity));
	}

	/**
	 * ageInTicks is passed as 0, so the shared vertical offset in setupPoseAnim is 0 and the parts
	 * stay at their base heights.
	 */
	public void renderOnShoulder(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float limbSwing, float limbSwingAmount, float netHeadYaw, float headPitch, int tickCount) {
		ParrotPose pose = ParrotPose.ON_SHOULDER;
		this.setupStaticPose(pose);
		this.setupPoseAnim(pose, tickCount, limbSwing, limbSwingAmount, 0.0F, netHeadYaw, headPitch);
		this.root.render(poseStack, buffer, packedLight, packedOverlay);
	}

	private void setupPoseAnim(ParrotPose pose, int tickCount,
			float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Degrees become radians; for example, a pitch of 90 gives π/2.
		this.head.rotateAngleX = headPitch * ((float)Math.PI / 180F);
		this.head.rotateAngleY = netHeadYaw * ((float)Math.PI / 180F);
		this.head.rotateAngleZ = 0.0F;
		// X positions are reset on every call because PARTY shifts them and would otherwise leave
		// them displaced.
		this.head.rotationPointX = 0.0F;
		this.body.rotationPointX = 0.0F;
		this.tail.rotationPointX = 0.0F;
		this.rightWing.rotationPointX = -1.5F;
		this.leftWing.rotationPointX = 1.5F;
		switch (pose) {
		case SITTING:
			// Sitting keeps the lowered positions set by setupStaticPose and changes only the
			// head's rotation.
			return;
		case PARTY:
			// In PARTY, every part bobs by the same cosine and sine of tickCount, and the head
			// also rocks about Z.
			float f1 = MathUtils.fastCos(tickCount);
			float f = MathUtils.fastSinUnwrapped(tickCount);
			this.head.rotationPointX = f1;
			this.head.rotationPointY = 15.69F + f;
			this.head.rotateAngleX = 0.0F;
			this.head.rotateAngleY = 0.0F;
			this.head.rotateAngleZ = MathUtils.fastSinUnwrapped(tickCount) * 0.4F;
			this.body.rotationPointX = f1;
			this.body.rotationPointY = 16.5F + f;
			this.leftWing.rotateAngleZ = -0.0873F - ageInTicks;
			this.leftWing.rotationPointX = 1.5F + f1;
			this.leftWing.rotationPointY = 16.94F + f;
			this.rightWing.rotateAngleZ = 0.0873F + ageInTicks;
			this.rightWing.rotationPointX = -1.5F + f1;
			this.rightWing.rotationPointY = 16.94F + f;
			this.tail.rotationPointX = f1;
			this.tail.rotationPointY = 21.07F + f;
			return;
		case STANDING:
			// The legs swing π apart with amplitude 1.4 times limbSwingAmount. += builds on the
			// static angle of -0.0299.
			this.leftLeg.rotateAngleX += MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
			this.rightLeg.rotateAngleX += MathUtils.fastCos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
			break;
		default:
			break;
		}

		// STANDING, FLYING and ON_SHOULDER all reach this step, which lifts the parts by
		// ageInTicks times 0.3. For example, an ageInTicks of 2 puts the head at 15.69 + 0.6 =
		// 16.29.
		float f2 = ageInTicks * 0.3F;
		this.head.rotationPointY = 15.69F + f2;
		this.tail.rotateAngleX = 1.015F + MathUtils.fastCos(limbSwing * 0.6662F) * 0.3F * limbSwingAmount;
		this.tail.rotationPointY = 21.07F + f2;
		this.body.rotationPointY = 16.5F + f2;
		this.leftWing.rotateAngleZ = -0.0873F - ageInTicks;
		this.leftWing.rotationPointY = 16.94F + f2;
		this.rightWing.rotateAngleZ = 0.0873F + ageInTicks;
		this.rightWing.rotationPointY = 16.94F + f2;
		this.leftLeg.rotationPointY = 22.0F + f2;
		this.rightLeg.rotationPointY = 22.0F + f2;
	}

	/**
	 * Rotations and leg positions shared by all poses are reset here on every call, before any
	 * pose-specific changes.
	 */
	private void setupStaticPose(ParrotPose pose) {
		this.feather.rotateAngleX = -0.2214F;
		this.body.rotateAngleX = 0.4937F;
		this.leftWing.rotateAngleX = -0.69813174F;
		this.leftWing.rotateAngleY = -(float)Math.PI;
		this.rightWing.rotateAngleX = -0.69813174F;
		this.rightWing.rotateAngleY = -(float)Math.PI;
		this.leftLeg.rotateAngleX = -0.0299F;
		this.rightLeg.rotateAngleX = -0.0299F;
		this.leftLeg.rotationPointY = 22.0F;
		this.rightLeg.rotationPointY = 22.0F;
		this.leftLeg.rotateAngleZ = 0.0F;
		this.rightLeg.rotateAngleZ = 0.0F;
		switch (pose) {
		case SITTING:
			// Sitting lowers head, tail, body and wings by 1.9 each; for example, the head goes
			// from 15.69 to 17.59. The legs move down 1 and turn 1 radian.
			float f = 1.9F;
			this.head.rotationPointY = 17.59F;
			this.tail.rotateAngleX = 1.5388988F;
			this.tail.rotationPointY = 22.97F;
			this.body.rotationPointY = 18.4F;
			this.leftWing.rotateAngleZ = -0.0873F;
			this.leftWing.rotationPointY = 18.84F;
			this.rightWing.rotateAngleZ = 0.0873F;
			this.rightWing.rotationPointY = 18.84F;
			++this.leftLeg.rotationPointY;
			++this.rightLeg.rotationPointY;
			++this.leftLeg.rotateAngleX;
			++this.rightLeg.rotateAngleX;
			return;
		case PARTY:
			// Party splays the legs outward by ±0.349 radians.
			this.leftLeg.rotateAngleZ = -0.34906584F;
			this.rightLeg.rotateAngleZ = 0.34906584F;
			break;
		case FLYING:
			// Flying adds 0.698 radians to the -0.0299 base, giving 0.668.
			this.leftLeg.rotateAngleX += 0.69813174F;
			this.rightLeg.rotateAngleX += 0.69813174F;
			return;
		default:
			break;
		}

	}

	private static ParrotPose getPose(FireVariantMob entity) {
		// The checks run in order: a lured parrot parties even while sitting, and only a parrot
		// that is neither lured nor sitting can be FLYING or STANDING.
		if (entity.isLured())
			return ParrotPose.PARTY;
		else if (entity.isSittingFlag())
			return ParrotPose.SITTING;
		else
			return entity.isActive() ? ParrotPose.FLYING : ParrotPose.STANDING;
	}

	@Override
	public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float partialTick) {
		// Only the pose is used here; the limb and tick arguments do not change the static layout.
		applyIdlePose((FireVariantMob) entity, limbSwing, limbSwingAmount, partialTick);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		animateParrot((FireVariantMob) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
	}
}
