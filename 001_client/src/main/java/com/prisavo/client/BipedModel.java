/*
 * Builds and animates a two-legged humanoid model of seven parts: head, hat, body, two arms and
 * two legs. setupAnim must run before render, because it stores the entity's attack progress in
 * attackTime, and render's applyAnimations reads that value for the attack swing and the swim
 * stroke. applyAnimations rewrites the angles and pivots it animates on every call. It then layers
 * the walking swing, crouch offsets, held-item arm poses, the attack swing, the idle arm bob and
 * the swim stroke, and each stage reads and overwrites what the earlier ones left. The hat copies
 * the head's final pose last, and copyPropertiesTo moves the resulting poses onto another model of
 * this class.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.function.Function;

public class BipedModel extends TwoPartModel implements ModelPartsProvider, HeadedModel {
	public static final float SHORT_SCALE = 0.25F;
	public static final float LONG_SCALE = 0.5F;
	/**
	 * Spyglass angles in radians: 0.2617994 is 15 degrees and 1.9198622 is 110 degrees.
	 */
	private static final float SPYGLASS_SNEAK_OFFSET = 0.2617994F;
	private static final float SPYGLASS_PITCH = 1.9198622F;
	private static final float SPYGLASS_OFFSET = 0.2617994F;
	public final PartModel head;
	public final PartModel hat;
	public final PartModel body;
	public final PartModel rightArm;
	public final PartModel leftArm;
	public final PartModel rightLeg;
	public final PartModel leftLeg;
	/**
	 * Read by poseRightArm and poseLeftArm during applyAnimations; a SPYGLASS pose also turns off
	 * the idle bob for that arm.
	 */
	public ArmPose leftArmPose = ArmPose.EMPTY;
	public ArmPose rightArmPose = ArmPose.EMPTY;
	/**
	 * When true, applyAnimations lowers the arms, pitches the body by 0.5 rad and moves the head,
	 * body, arm and leg pivots.
	 */
	public boolean crouching;
	/** How far the model is into the swimming pose, 0 to 1; the player renderer clears it for a neutral arm. */
	public float swimAmount;
	/**
	 * Stored by captureAttackTime from entity.getAttackAnim. While it is positive the swinging arm
	 * is held out of the swim blend.
	 */
	public float attackTime;

	public BipedModel(PartModel part) {
		// Uses BlockRenderType::getEntityCutoutOutlined as the function that maps a texture
		// location to a render type.
		this(part, BlockRenderType::getEntityCutoutOutlined);
	}

	public BipedModel(PartModel part, Function<ResourceLocation, BlockRenderType> function) {
		super(function, true, 16.0F, 0.0F, 2.0F, 2.0F, 24.0F);
		// Each name must match a child added by createBodyLayer, so the two lists have to change
		// together.
		this.head = part.getChild("head");
		this.hat = part.getChild("hat");
		this.body = part.getChild("body");
		this.rightArm = part.getChild("right_arm");
		this.leftArm = part.getChild("left_arm");
		this.rightLeg = part.getChild("right_leg");
		this.leftLeg = part.getChild("left_leg");
	}

	/**
	 * Each part gets one box in its own space plus a pivot, and f3 is added to every pivot's Y,
	 * which shifts the whole figure vertically. The hat uses the head's box with form offset by
	 * 0.5F. With f3 of 0, arms pivot at X -5 and 5, Y 2, and legs at Y 12, which are the standing
	 * values applyAnimations restores.
	 */
	public static RecipeHolder createBodyLayer(Vec3F form, float f3) {
		RecipeHolder recipeHolder = new RecipeHolder();
		TreeNodeBuilder build = recipeHolder.getRecipes();
		build.addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, form), FloatBox.ofMin(0.0F, 0.0F + f3, 0.0F));
		build.addChild("hat", EffectBuilder.create().setSize(32, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, form.offset(0.5F)), FloatBox.ofMin(0.0F, 0.0F + f3, 0.0F));
		build.addChild("body", EffectBuilder.create().setSize(16, 16).addUnnamedEntryShaped(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, form), FloatBox.ofMin(0.0F, 0.0F + f3, 0.0F));
		// The right arm box spans X -3 to 1 around its pivot and the left arm's spans -1 to 3, so
		// each arm reaches 3 units outward from its shoulder pivot.
		build.addChild("right_arm", EffectBuilder.create().setSize(40, 16).addUnnamedEntryShaped(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, form), FloatBox.ofMin(-5.0F, 2.0F + f3, 0.0F));
		build.addChild("left_arm", EffectBuilder.create().setSize(40, 16).enableGlow().addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, form), FloatBox.ofMin(5.0F, 2.0F + f3, 0.0F));
		build.addChild("right_leg", EffectBuilder.create().setSize(0, 16).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, form), FloatBox.ofMin(-1.9F, 12.0F + f3, 0.0F));
		build.addChild("left_leg", EffectBuilder.create().setSize(0, 16).enableGlow().addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, form), FloatBox.ofMin(1.9F, 12.0F + f3, 0.0F));
		return recipeHolder;
	}

	@Override
	public Iterable<PartModel> getBodyParts() {
		// Returns only the head; the other six parts are listed by getHeadParts.
		return ImmutableList.of(this.head);
	}

	@Override
	public Iterable<PartModel> getHeadParts() {
		return ImmutableList.of(this.body, this.rightArm, this.leftArm, this.rightLeg, this.leftLeg, this.hat);
	}

	public void captureAttackTime(LivingEntity entity, float f1, float f2, float f3) {
		// Stores the attack progress at f3, then hands the same arguments to the parent's
		// setupAnim.
		this.attackTime = entity.getAttackAnim(f3);
		super.setupAnim(entity, f1, f2, f3);
	}

	public void applyAnimations(LivingEntity entity, float f1, float f2, float f3, float f4, float f5) {
		// Using an item for more than 4 ticks fixes head pitch at -π/4 (-45 degrees) and, below,
		// damps the limb swing by movement speed.
		boolean bl = entity.getUseTicks() > 4;
		boolean bl2 = entity.isFallFlying();
		// f4 and f5 are head yaw and pitch in degrees, converted here to radians.
		this.head.rotateAngleY = f4 * MathUtils.DEG_TO_RAD_F;
		if (bl) {
			this.head.rotateAngleX = -0.7853982F;
		} else if (this.swimAmount > 0.0F) {
			// While swimAmount > 0, head pitch is blended from its current value toward the target
			// by the swimAmount fraction.
			if (bl2) {
				// Fall-flying while swimming blends toward the same -π/4 pitch used for long item
				// use instead of toward f5.
				this.head.rotateAngleX = this.wrapLerpAngle(this.swimAmount, this.head.rotateAngleX, -0.7853982F);
			} else {
				this.head.rotateAngleX = this.wrapLerpAngle(this.swimAmount, this.head.rotateAngleX, f5 * MathUtils.DEG_TO_RAD_F);
			}
		} else {
			this.head.rotateAngleX = f5 * MathUtils.DEG_TO_RAD_F;
		}

		// applyAttackSwing moves these yaws and pivots, so they are reset here to keep the
		// previous frame's swing from carrying over.
		this.body.rotateAngleY = 0.0F;
		this.rightArm.rotationPointZ = 0.0F;
		this.rightArm.rotationPointX = -5.0F;
		this.leftArm.rotationPointZ = 0.0F;
		this.leftArm.rotationPointX = 5.0F;
		// Speed damping: g = (lengthSquared / 0.2)³, floored at 1, divides every limb swing.
		// lengthSquared 0.4 gives 2³ = 8, an eightfold shrink; 0.1 gives 0.125, which is raised to
		// 1. Without bl, g stays 1.
		float g = 1.0F;
		if (bl) {
			g = (float) entity.getDeltaMovement().lengthSquared();
			g /= 0.2F;
			g = g * g * g;
		}

		if (g < 1.0F) {
			g = 1.0F;
		}

		// f1 sets the phase and f2 the amplitude. Adding π puts the right arm half a cycle from
		// the left, and each leg swings opposite the arm on its side; arm amplitude is f2 rad, leg
		// amplitude 1.4·f2.
		this.rightArm.rotateAngleX = MathUtils.fastCos(f1 * 0.6662F + MathUtils.PI_F) * 2.0F * f2 * 0.5F / g;
		this.leftArm.rotateAngleX = MathUtils.fastCos(f1 * 0.6662F) * 2.0F * f2 * 0.5F / g;
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightLeg.rotateAngleX = MathUtils.fastCos(f1 * 0.6662F) * 1.4F * f2 / g;
		this.leftLeg.rotateAngleX = MathUtils.fastCos(f1 * 0.6662F + MathUtils.PI_F) * 1.4F * f2 / g;
		this.rightLeg.rotateAngleY = 0.0F;
		this.leftLeg.rotateAngleY = 0.0F;
		this.rightLeg.rotateAngleZ = 0.0F;
		this.leftLeg.rotateAngleZ = 0.0F;
		// First crouch pass, made before the item poses read the arm angles: arms tip by -π/5, and
		// the legs get fixed bent angles that replace the walking swing.
		if (this.crouching) {
			this.rightArm.rotateAngleX += -0.62831855F;
			this.leftArm.rotateAngleX += -0.62831855F;
			this.rightLeg.rotateAngleX = -1.4137167F;
			this.rightLeg.rotateAngleY = 0.31415927F;
			this.rightLeg.rotateAngleZ = 0.07853982F;
			this.leftLeg.rotateAngleX = -1.4137167F;
			this.leftLeg.rotateAngleY = -0.31415927F;
			this.leftLeg.rotateAngleZ = -0.07853982F;
		}

		this.rightArm.rotateAngleY = 0.0F;
		this.leftArm.rotateAngleY = 0.0F;
		// While an item is in use, only the arm holding the used hand is posed: the main hand on a
		// right-handed entity, or the off hand on a left-handed one, gives the right arm.
		boolean bl3 = entity.getMainArm() == HandSide.RIGHT;
		if (entity.isUsingItem()) {
			boolean bl4 = entity.getUsedItemHand() == HandSlot.MAIN_HAND;
			if (bl4 == bl3) {
				this.poseRightArm(entity);
			} else {
				this.poseLeftArm(entity);
			}
		} else {
			// bl4 is true when the off-hand arm's pose is two-handed. Two-handed poses write both
			// arms, so the later call wins. Right-handed with a two-handed left pose runs right
			// then left, which keeps the off-hand pose. Otherwise right-handed runs left then
			// right, so the main arm's pose comes last.
			boolean bl4 = bl3 ? this.leftArmPose.isTwoHanded() : this.rightArmPose.isTwoHanded();
			if (bl3 != bl4) {
				this.poseLeftArm(entity);
				this.poseRightArm(entity);
			} else {
				this.poseRightArm(entity);
				this.poseLeftArm(entity);
			}
		}

		// Runs after the item poses so the swing adds onto them, and before the second crouch
		// pass.
		this.applyAttackSwing(entity, f3);
		// Second crouch pass: adds 0.4 back to arm pitch and lowers the pivots. The else branch
		// must restore the standing pivots, because these fields keep the previous frame's values.
		if (this.crouching) {
			this.body.rotateAngleX = 0.5F;
			this.rightArm.rotateAngleX += 0.4F;
			this.leftArm.rotateAngleX += 0.4F;
			this.rightLeg.rotationPointZ = 4.0F;
			this.leftLeg.rotationPointZ = 4.0F;
			this.rightLeg.rotationPointY = 12.2F;
			this.leftLeg.rotationPointY = 12.2F;
			this.head.rotationPointY = 4.2F;
			this.body.rotationPointY = 3.2F;
			this.leftArm.rotationPointY = 5.2F;
			this.rightArm.rotationPointY = 5.2F;
		} else {
			this.body.rotateAngleX = 0.0F;
			this.rightLeg.rotationPointZ = 0.1F;
			this.leftLeg.rotationPointZ = 0.1F;
			this.rightLeg.rotationPointY = 12.0F;
			this.leftLeg.rotationPointY = 12.0F;
			this.head.rotationPointY = 0.0F;
			this.body.rotationPointY = 0.0F;
			this.leftArm.rotationPointY = 2.0F;
			this.rightArm.rotationPointY = 2.0F;
		}

		// Skipped for a spyglass arm so it stays on the head's aim; the last argument is 1 for the
		// right arm and -1 for the left.
		if (this.rightArmPose != ArmPose.SPYGLASS) {
			PiglinArmPoses.bobArm(this.rightArm, f3, 1.0F);
		}

		if (this.leftArmPose != ArmPose.SPYGLASS) {
			PiglinArmPoses.bobArm(this.leftArm, f3, -1.0F);
		}

		// hh is the position in a 26-unit cycle of f1, split into [0,14), [14,22) and [22,26). A
		// negative f1 gives a negative hh, which falls into the first branch.
		if (this.swimAmount > 0.0F) {
			float hh = f1 % 26.0F;
			HandSide handSide = this.getMainHandSide(entity);
			// The side swinging an attack (getMainHandSide) gets weight 0 while attackTime is
			// positive, so its attack pose is kept. The other arm blends by swimAmount.
			float i = handSide == HandSide.RIGHT && this.attackTime > 0.0F ? 0.0F : this.swimAmount;
			float j = handSide == HandSide.LEFT && this.attackTime > 0.0F ? 0.0F : this.swimAmount;
			// While an item is in use neither arm takes the stroke, but the legs below still do.
			if (!entity.isUsingItem()) {
				if (hh < 14.0F) {
					// The left arm blends with wrapLerpAngle, which takes the shorter way round,
					// while the right arm uses plain lerpFloat.
					this.leftArm.rotateAngleX = this.wrapLerpAngle(j, this.leftArm.rotateAngleX, 0.0F);
					this.rightArm.rotateAngleX = MathUtils.lerpFloat(i, this.rightArm.rotateAngleX, 0.0F);
					this.leftArm.rotateAngleY = this.wrapLerpAngle(j, this.leftArm.rotateAngleY, MathUtils.PI_F);
					this.rightArm.rotateAngleY = MathUtils.lerpFloat(i, this.rightArm.rotateAngleY, MathUtils.PI_F);
					// Roll follows swingCurve(hh)/swingCurve(14), which runs from 0 at hh 0 to 1
					// at hh 14; at hh 7 it is -406/-714 ≈ 0.57. At hh 14 the left target is π +
					// 1.8708 = 5.0124 and the right is 1.2708, the values the next phase starts
					// from.
					this.leftArm.rotateAngleZ = this.wrapLerpAngle(j, this.leftArm.rotateAngleZ, MathUtils.PI_F + 1.8707964F * this.swingCurve(hh) / this.swingCurve(14.0F));
					this.rightArm.rotateAngleZ = MathUtils.lerpFloat(i, this.rightArm.rotateAngleZ, MathUtils.PI_F - 1.8707964F * this.swingCurve(hh) / this.swingCurve(14.0F));
				} else if (hh >= 14.0F && hh < 22.0F) {
					// ii runs from 0 to 1: pitch rises to π/2, the left roll falls from 5.0124 to
					// π and the right roll rises from 1.2708 to π.
					float ii = (hh - 14.0F) / 8.0F;
					this.leftArm.rotateAngleX = this.wrapLerpAngle(j, this.leftArm.rotateAngleX, 1.5707964F * ii);
					this.rightArm.rotateAngleX = MathUtils.lerpFloat(i, this.rightArm.rotateAngleX, 1.5707964F * ii);
					this.leftArm.rotateAngleY = this.wrapLerpAngle(j, this.leftArm.rotateAngleY, MathUtils.PI_F);
					this.rightArm.rotateAngleY = MathUtils.lerpFloat(i, this.rightArm.rotateAngleY, MathUtils.PI_F);
					this.leftArm.rotateAngleZ = this.wrapLerpAngle(j, this.leftArm.rotateAngleZ, 5.012389F - 1.8707964F * ii);
					this.rightArm.rotateAngleZ = MathUtils.lerpFloat(i, this.rightArm.rotateAngleZ, 1.2707963F + 1.8707964F * ii);
				} else if (hh >= 22.0F && hh < 26.0F) {
					// Pitch returns from π/2 to 0 over 4 units while yaw and roll hold at π, which
					// matches the first phase's targets at hh 0.
					float ii = (hh - 22.0F) / 4.0F;
					this.leftArm.rotateAngleX = this.wrapLerpAngle(j, this.leftArm.rotateAngleX, 1.5707964F - 1.5707964F * ii);
					this.rightArm.rotateAngleX = MathUtils.lerpFloat(i, this.rightArm.rotateAngleX, 1.5707964F - 1.5707964F * ii);
					this.leftArm.rotateAngleY = this.wrapLerpAngle(j, this.leftArm.rotateAngleY, MathUtils.PI_F);
					this.rightArm.rotateAngleY = MathUtils.lerpFloat(i, this.rightArm.rotateAngleY, MathUtils.PI_F);
					this.leftArm.rotateAngleZ = this.wrapLerpAngle(j, this.leftArm.rotateAngleZ, MathUtils.PI_F);
					this.rightArm.rotateAngleZ = MathUtils.lerpFloat(i, this.rightArm.rotateAngleZ, MathUtils.PI_F);
				}
			}

			float f6 = 0.3F;
			float ii = 0.33333334F;
			// Legs blend toward a slow 0.3 rad kick at one third of f1's rate, with the left leg
			// half a cycle from the right.
			this.leftLeg.rotateAngleX = MathUtils.lerpFloat(this.swimAmount, this.leftLeg.rotateAngleX, 0.3F * MathUtils.fastCos(f1 * 0.33333334F + MathUtils.PI_F));
			this.rightLeg.rotateAngleX = MathUtils.lerpFloat(this.swimAmount, this.rightLeg.rotateAngleX, 0.3F * MathUtils.fastCos(f1 * 0.33333334F));
		}

		// Runs last so the hat matches the head after every head change above.
		this.hat.copyPose(this.head);
	}

	private void poseRightArm(LivingEntity entity) {
		switch (this.rightArmPose) {
			case EMPTY:
				this.rightArm.rotateAngleY = 0.0F;
				break;
			case BLOCK:
				// BLOCK halves the walking swing, subtracts 3π/10 and sets yaw to -π/6;
				// poseLeftArm uses +π/6.
				this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.9424779F;
				this.rightArm.rotateAngleY = -0.5235988F;
				break;
			case ITEM:
				// ITEM halves the swing and subtracts π/10; THROW_SPEAR below subtracts π instead.
				this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - 0.31415927F;
				this.rightArm.rotateAngleY = 0.0F;
				break;
			case THROW_SPEAR:
				this.rightArm.rotateAngleX = this.rightArm.rotateAngleX * 0.5F - MathUtils.PI_F;
				this.rightArm.rotateAngleY = 0.0F;
				break;
			case BOW_AND_ARROW:
				// The bow pose sets both arms from the head's angles, and the left arm gets an
				// extra 0.4 yaw.
				this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY;
				this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY + 0.4F;
				this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
				this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
				break;
			case CROSSBOW_CHARGE:
				PiglinArmPoses.animateCrossbowCharge(this.rightArm, this.leftArm, entity, true);
				break;
			case CROSSBOW_HOLD:
				PiglinArmPoses.animateCrossbowHold(this.rightArm, this.leftArm, this.head, true);
				break;
			case SPYGLASS:
				// Head pitch minus 110°, minus another 15° when crouching, clamped to [-2.4, 3.3].
				// A standing entity with head pitch 0 gets -1.92. Yaw is the head's minus 15° here
				// and plus 15° in poseLeftArm.
				this.rightArm.rotateAngleX = MathUtils.clampFloat(this.head.rotateAngleX - 1.9198622F - (entity.isCrouching() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
				this.rightArm.rotateAngleY = this.head.rotateAngleY - 0.2617994F;
		}
	}

	private void poseLeftArm(LivingEntity entity) {
		switch (this.leftArmPose) {
			case EMPTY:
				this.leftArm.rotateAngleY = 0.0F;
				break;
			case BLOCK:
				this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.9424779F;
				this.leftArm.rotateAngleY = 0.5235988F;
				break;
			case ITEM:
				this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - 0.31415927F;
				this.leftArm.rotateAngleY = 0.0F;
				break;
			case THROW_SPEAR:
				this.leftArm.rotateAngleX = this.leftArm.rotateAngleX * 0.5F - MathUtils.PI_F;
				this.leftArm.rotateAngleY = 0.0F;
				break;
			case BOW_AND_ARROW:
				// Mirror of the right-arm bow pose: here the right arm gets the 0.4 yaw offset,
				// subtracted.
				this.rightArm.rotateAngleY = -0.1F + this.head.rotateAngleY - 0.4F;
				this.leftArm.rotateAngleY = 0.1F + this.head.rotateAngleY;
				this.rightArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
				this.leftArm.rotateAngleX = -1.5707964F + this.head.rotateAngleX;
				break;
			case CROSSBOW_CHARGE:
				// Passes false to the same crossbow helpers that poseRightArm calls with true.
				PiglinArmPoses.animateCrossbowCharge(this.rightArm, this.leftArm, entity, false);
				break;
			case CROSSBOW_HOLD:
				PiglinArmPoses.animateCrossbowHold(this.rightArm, this.leftArm, this.head, false);
				break;
			case SPYGLASS:
				this.leftArm.rotateAngleX = MathUtils.clampFloat(this.head.rotateAngleX - 1.9198622F - (entity.isCrouching() ? 0.2617994F : 0.0F), -2.4F, 3.3F);
				this.leftArm.rotateAngleY = this.head.rotateAngleY + 0.2617994F;
		}
	}

	/**
	 * Does nothing when attackTime is 0 or below.
	 */
	public void applyAttackSwing(LivingEntity entity, float f2) {
		if (!(this.attackTime <= 0.0F)) {
			HandSide handSide = this.getMainHandSide(entity);
			PartModel modelPart = this.getArm(handSide);
			float f3 = this.attackTime;
			// Body yaw is 0.2·sin(2π·√attackTime), negated when the left side swings. At 0.0625, √
			// is 0.25 and sin(π/2) is 1, a 0.2 rad peak; at 0.25 it returns to 0.
			this.body.rotateAngleY = MathUtils.fastSinUnwrapped(MathUtils.sqrtFloat(f3) * MathUtils.TWO_PI_F) * 0.2F;
			if (handSide == HandSide.LEFT) {
				this.body.rotateAngleY *= -1.0F;
			}

			// Moves both shoulder pivots around a circle of radius 5 so they follow the body's
			// yaw; at yaw 0 they land on X -5 and 5, Z 0.
			this.rightArm.rotationPointZ = MathUtils.fastSinUnwrapped(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotationPointX = -MathUtils.fastCos(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointZ = -MathUtils.fastSinUnwrapped(this.body.rotateAngleY) * 5.0F;
			this.leftArm.rotationPointX = MathUtils.fastCos(this.body.rotateAngleY) * 5.0F;
			this.rightArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleY += this.body.rotateAngleY;
			this.leftArm.rotateAngleX += this.body.rotateAngleY;
			// Eased progress 1 - (1 - t)⁴: t = 0.5 gives 0.9375, so f4 = sin(0.9375π) ≈ 0.20 near
			// the end of the chop.
			f3 = 1.0F - this.attackTime;
			f3 *= f3;
			f3 *= f3;
			f3 = 1.0F - f3;
			float f4 = MathUtils.fastSinUnwrapped(f3 * MathUtils.PI_F);
			// f5 is proportional to (0.7 - head pitch) and peaks at attackTime 0.5.
			float f5 = MathUtils.fastSinUnwrapped(this.attackTime * MathUtils.PI_F) * -(this.head.rotateAngleX - 0.7F) * 0.75F;
			// Only the swinging arm gets the chop in pitch, twice the body yaw and a roll of up to
			// -0.4 rad.
			modelPart.rotateAngleX = (float) (modelPart.rotateAngleX - (f4 * 1.2 + f5));
			modelPart.rotateAngleY += this.body.rotateAngleY * 2.0F;
			modelPart.rotateAngleZ += MathUtils.fastSinUnwrapped(this.attackTime * MathUtils.PI_F) * -0.4F;
		}
	}

	/**
	 * Blends from f2 toward f3 by fraction f along the shorter arc. Java's % keeps the dividend's
	 * sign, so the difference lands in (-2π, 2π), and the checks fold it into [-π, π). For f2 0.1
	 * and f3 6.0, 5.9 folds to about -0.383; with f 1 the result is about -0.283, the same
	 * direction as 6.0.
	 */
	public float wrapLerpAngle(float f, float f2, float f3) {
		float f4 = (f3 - f2) % MathUtils.TWO_PI_F;
		if (f4 < -MathUtils.PI_F) {
			f4 += MathUtils.TWO_PI_F;
		}

		if (f4 >= MathUtils.PI_F) {
			f4 -= MathUtils.TWO_PI_F;
		}

		return f2 + f * f4;
	}

	/**
	 * f² - 65f is 0 at 0 and -714 at 14; dividing by swingCurve(14) gives the 0-to-1 ease used in
	 * the swim stroke.
	 */
	private float swingCurve(float f) {
		return -65.0F * f + f * f;
	}

	/**
	 * Copies arm poses, crouching and every part pose onto entityModel; this method itself sets
	 * neither swimAmount nor attackTime on the target.
	 */
	public void copyPropertiesTo(BipedModel entityModel) {
		super.copyTo(entityModel);
		entityModel.leftArmPose = this.leftArmPose;
		entityModel.rightArmPose = this.rightArmPose;
		entityModel.crouching = this.crouching;
		entityModel.head.copyPose(this.head);
		entityModel.hat.copyPose(this.hat);
		entityModel.body.copyPose(this.body);
		entityModel.rightArm.copyPose(this.rightArm);
		entityModel.leftArm.copyPose(this.leftArm);
		entityModel.rightLeg.copyPose(this.rightLeg);
		entityModel.leftLeg.copyPose(this.leftLeg);
	}

	public void setAllPartsVisible(boolean bl) {
		this.head.visible = bl;
		this.hat.visible = bl;
		this.body.visible = bl;
		this.rightArm.visible = bl;
		this.leftArm.visible = bl;
		this.rightLeg.visible = bl;
		this.leftLeg.visible = bl;
	}

	@Override
	public void translateToHand(HandSide arm, PoseStack PoseStack2) {
		PartModel modelPart = this.getArm(arm);
		modelPart.applyTransform(PoseStack2);
	}

	public PartModel getArm(HandSide arm) {
		return arm == HandSide.LEFT ? this.leftArm : this.rightArm;
	}

	@Override
	public PartModel getHeadPart() {
		return this.head;
	}

	public PartModel getHead() {
		return this.head;
	}

	/** The nose on the head, for models whose head layer has one (held items hang from it). */
	public PartModel getNose() {
		return this.head.getChild("nose");
	}

	/**
	 * Side of the swinging hand: the main arm when swingingHand is MAIN_HAND, otherwise the
	 * opposite. A left-handed entity swinging its off hand gives RIGHT.
	 */
	private HandSide getMainHandSide(LivingEntity entity) {
		HandSide handSide = entity.getMainArm();
		return entity.swingingHand == HandSlot.MAIN_HAND ? handSide : handSide.opposite();
	}

	@Override
	public void setupAnim(Entity entity, float f1, float f2, float f3) {
		this.captureAttackTime((LivingEntity) entity, f1, f2, f3);
	}

	@Override
	public void render(Entity entity, float f1, float f2, float f3, float f4, float f5) {
		this.applyAnimations((LivingEntity) entity, f1, f2, f3, f4, f5);
	}
}
