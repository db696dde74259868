/*
 * HorseModel builds and poses a horse part tree. createBodyLayer describes the parts by name, the
 * constructor fetches them by those same names, and setupAnimations blends idle, eating and
 * rearing poses every frame from the entity's animation amounts. Each adult leg has a baby twin
 * that copies its pose, and only one set is shown, depending on isBaby. applyVisibility shows the
 * saddle pieces and reins from the saddle and rider state. Both methods write body.rotationPointY,
 * so whichever runs last decides it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public class HorseModel extends TwoPartModel {
	
	/**
	 * Angles in radians, used in the blend formulas in setupAnimations.
	 */
	private static final float HEAD_DOWN_ANGLE = 2.1816616f;
	private static final float PI_OVER_3 = 1.0471976f;
	private static final float PI_OVER_4 = 0.7853982f;
	private static final float PI_OVER_6 = 0.5235988f;
	private static final float PI_OVER_12 = 0.2617994f;
	
	/**
	 * Child names that must match the strings in createBodyLayer and the constructor.
	 */
	public static final String HEAD_PARTS = "head_parts";
	private static final String LEFT_HIND_BABY_LEG = "left_hind_baby_leg";
	private static final String RIGHT_HIND_BABY_LEG = "right_hind_baby_leg";
	private static final String LEFT_FRONT_BABY_LEG = "left_front_baby_leg";
	private static final String RIGHT_FRONT_BABY_LEG = "right_front_baby_leg";
	private static final String SADDLE = "saddle";
	private static final String LEFT_SADDLE_MOUTH = "left_saddle_mouth";
	private static final String LEFT_SADDLE_LINE = "left_saddle_line";
	private static final String RIGHT_SADDLE_MOUTH = "right_saddle_mouth";
	private static final String RIGHT_SADDLE_LINE = "right_saddle_line";
	private static final String HEAD_SADDLE = "head_saddle";
	private static final String MOUTH_SADDLE_WRAP = "mouth_saddle_wrap";
	
	public final PartModel body;
	public final PartModel headParts;
	private final PartModel rightHindLeg;
	private final PartModel leftHindLeg;
	private final PartModel rightFrontLeg;
	private final PartModel leftFrontLeg;
	private final PartModel rightHindBabyLeg;
	private final PartModel leftHindBabyLeg;
	private final PartModel rightFrontBabyLeg;
	private final PartModel leftFrontBabyLeg;
	private final PartModel tail;
	
	/**
	 * Five saddle pieces are toggled by saddle state alone; the two lines also need a rider.
	 */
	private final PartModel[] saddleParts;
	private final PartModel[] saddleLines;
	
	/**
	 * Every getChild name must match a name that createBodyLayer adds under the same parent: tail
	 * and saddle under body, the saddle pieces under head_parts.
	 */
	public HorseModel( final PartModel root ) {
		super( true, 16.2f, 1.36f, 2.7272f, 2.0f, 20.0f );
		this.body = root.getChild( "body" );
		this.headParts = root.getChild( "head_parts" );
		this.rightHindLeg = root.getChild( "right_hind_leg" );
		this.leftHindLeg = root.getChild( "left_hind_leg" );
		this.rightFrontLeg = root.getChild( "right_front_leg" );
		this.leftFrontLeg = root.getChild( "left_front_leg" );
		this.rightHindBabyLeg = root.getChild( "right_hind_baby_leg" );
		this.leftHindBabyLeg = root.getChild( "left_hind_baby_leg" );
		this.rightFrontBabyLeg = root.getChild( "right_front_baby_leg" );
		this.leftFrontBabyLeg = root.getChild( "left_front_baby_leg" );
		// tail hangs off body, not root, so it follows the body's rotation.
		this.tail = this.body.getChild( "tail" );
		final PartModel saddle = this.body.getChild( "saddle" );
		final PartModel leftSaddleMouth = this.headParts.getChild( "left_saddle_mouth" );
		final PartModel rightSaddleMouth = this.headParts.getChild( "right_saddle_mouth" );
		final PartModel leftSaddleLine = this.headParts.getChild( "left_saddle_line" );
		final PartModel rightSaddleLine = this.headParts.getChild( "right_saddle_line" );
		final PartModel headSaddle = this.headParts.getChild( "head_saddle" );
		final PartModel mouthSaddleWrap = this.headParts.getChild( "mouth_saddle_wrap" );
		// Locals are kept only inside these arrays, because applyVisibility toggles them as
		// groups.
		this.saddleParts = new PartModel[] { saddle, leftSaddleMouth, rightSaddleMouth, headSaddle, mouthSaddleWrap };
		this.saddleLines = new PartModel[] { leftSaddleLine, rightSaddleLine };
	}
	
	/**
	 * Builds the part tree. offset is the inflation for most cuboids, a few parts use fixed
	 * inflations, and the baby legs use a shifted copy.
	 */
	public static RecipeHolder createBodyLayer( final Vec3F offset ) {
		final RecipeHolder lod = new RecipeHolder();
		final TreeNodeBuilder root = lod.getRecipes();
		// The body pivot sits at Y 11, the same value applyVisibility writes back to
		// rotationPointY.
		final TreeNodeBuilder body = root.addChild( "body", EffectBuilder.create().setSize( 0, 32 )
				.addUnnamedEntryShaped( -5.0f, -8.0f, -17.0f, 10.0f, 10.0f, 22.0f, new Vec3F( 0.05f ) ),
				FloatBox.ofMin( 0.0f, 11.0f, 5.0f ) );
		// head_parts starts tilted by PI_OVER_6, matching the idle head angle in setupAnimations.
		final TreeNodeBuilder headParts = root.addChild( "head_parts", EffectBuilder.create().setSize( 0, 35 )
				.addUnnamedEntry( -2.05f, -6.0f, -2.0f, 4.0f, 12.0f, 7.0f ),
				FloatBox.of( 0.0f, 4.0f, -12.0f, PI_OVER_6, 0.0f, 0.0f ) );
		// The head gets its own node so that the ears added at the end hang from it.
		final TreeNodeBuilder currentHead = headParts.addChild( "head", EffectBuilder.create()
				.setSize( 0, 13 ).addUnnamedEntryShaped( -3.0f, -11.0f, -2.0f, 6.0f, 5.0f, 7.0f, offset ),
				FloatBox.EMPTY );
		headParts.addChild( "mane", EffectBuilder.create().setSize( 56, 36 )
				.addUnnamedEntryShaped( -1.0f, -11.0f, 5.01f, 2.0f, 16.0f, 2.0f, offset ), FloatBox.EMPTY );
		headParts.addChild( "upper_mouth", EffectBuilder.create().setSize( 0, 25 )
				.addUnnamedEntryShaped( -2.0f, -11.0f, -7.0f, 4.0f, 5.0f, 5.0f, offset ), FloatBox.EMPTY );
		root.addChild( "left_hind_leg", EffectBuilder.create().setSize( 48, 21 )
				.enableGlow().addUnnamedEntryShaped( -3.0f, -1.01f, -1.0f, 4.0f, 11.0f, 4.0f, offset ),
				FloatBox.ofMin( 4.0f, 14.0f, 7.0f ) );
		root.addChild( "right_hind_leg", EffectBuilder.create().setSize( 48, 21 )
				.addUnnamedEntryShaped( -1.0f, -1.01f, -1.0f, 4.0f, 11.0f, 4.0f, offset ),
				FloatBox.ofMin( -4.0f, 14.0f, 7.0f ) );
		root.addChild( "left_front_leg", EffectBuilder.create().setSize( 48, 21 )
				.enableGlow().addUnnamedEntryShaped( -3.0f, -1.01f, -1.9f, 4.0f, 11.0f, 4.0f, offset ),
				FloatBox.ofMin( 4.0f, 14.0f, -12.0f ) );
		root.addChild( "right_front_leg", EffectBuilder.create().setSize( 48, 21 )
				.addUnnamedEntryShaped( -1.0f, -1.01f, -1.9f, 4.0f, 11.0f, 4.0f, offset ),
				FloatBox.ofMin( -4.0f, 14.0f, -12.0f ) );
		// Baby legs differ from adult legs only by this offset, shifted 5.5 on its second
		// component; texture spots and pivots are the same.
		final Vec3F offsetB = offset.offset( 0.0f, 5.5f, 0.0f );
		// Left legs call enableGlow, right legs do not, in both the adult and baby sets.
		root.addChild( "left_hind_baby_leg", EffectBuilder.create().setSize( 48, 21 )
				.enableGlow().addUnnamedEntryShaped( -3.0f, -1.01f, -1.0f, 4.0f, 11.0f, 4.0f, offsetB ),
				FloatBox.ofMin( 4.0f, 14.0f, 7.0f ) );
		root.addChild( "right_hind_baby_leg", EffectBuilder.create().setSize( 48, 21 )
				.addUnnamedEntryShaped( -1.0f, -1.01f, -1.0f, 4.0f, 11.0f, 4.0f, offsetB ),
				FloatBox.ofMin( -4.0f, 14.0f, 7.0f ) );
		root.addChild( "left_front_baby_leg", EffectBuilder.create().setSize( 48, 21 )
				.enableGlow().addUnnamedEntryShaped( -3.0f, -1.01f, -1.9f, 4.0f, 11.0f, 4.0f, offsetB ),
				FloatBox.ofMin( 4.0f, 14.0f, -12.0f ) );
		root.addChild( "right_front_baby_leg", EffectBuilder.create().setSize( 48, 21 )
				.addUnnamedEntryShaped( -1.0f, -1.01f, -1.9f, 4.0f, 11.0f, 4.0f, offsetB ),
				FloatBox.ofMin( -4.0f, 14.0f, -12.0f ) );
		// Tail pose (0, -5, 2, PI_OVER_6) is what setupAnimations gives when yaw is 0.
		body.addChild( "tail", EffectBuilder.create().setSize( 42, 36 )
				.addUnnamedEntryShaped( -1.5f, 0.0f, 0.0f, 3.0f, 14.0f, 4.0f, offset ),
				FloatBox.of( 0.0f, -5.0f, 2.0f, PI_OVER_6, 0.0f, 0.0f ) );
		body.addChild( "saddle", EffectBuilder.create().setSize( 26, 0 )
				.addUnnamedEntryShaped( -5.0f, -8.0f, -9.0f, 10.0f, 9.0f, 9.0f, new Vec3F( 0.5f ) ), FloatBox.EMPTY );
		headParts.addChild( "left_saddle_mouth", EffectBuilder.create().setSize( 29, 5 ).addUnnamedEntryShaped( 2.0f, -9.0f, -6.0f, 1.0f, 2.0f, 2.0f, offset ), FloatBox.EMPTY );
		headParts.addChild( "right_saddle_mouth", EffectBuilder.create().setSize( 29, 5 ).addUnnamedEntryShaped( -3.0f, -9.0f, -6.0f, 1.0f, 2.0f, 2.0f, offset ), FloatBox.EMPTY );
		// The reins have width 0 on the first axis, so they are flat cuboids tilted by -PI_OVER_6.
		headParts.addChild( "left_saddle_line", EffectBuilder.create().setSize( 32, 2 ).addUnnamedEntryShaped( 3.1f, -6.0f, -8.0f, 0.0f, 3.0f, 16.0f, offset ), FloatBox.ofMax( -PI_OVER_6, 0.0f, 0.0f ) );
		headParts.addChild( "right_saddle_line", EffectBuilder.create().setSize( 32, 2 ).addUnnamedEntryShaped( -3.1f, -6.0f, -8.0f, 0.0f, 3.0f, 16.0f, offset ), FloatBox.ofMax( -PI_OVER_6, 0.0f, 0.0f ) );
		headParts.addChild( "head_saddle", EffectBuilder.create().setSize( 1, 1 ).addUnnamedEntryShaped( -3.0f, -11.0f, -1.9f, 6.0f, 5.0f, 6.0f, new Vec3F( 0.2f ) ), FloatBox.EMPTY );
		headParts.addChild( "mouth_saddle_wrap", EffectBuilder.create().setSize( 19, 0 ).addUnnamedEntryShaped( -2.0f, -11.0f, -4.0f, 4.0f, 5.0f, 2.0f, new Vec3F( 0.2f ) ), FloatBox.EMPTY );
		// Ears use a small negative inflation and inherit the head's transform through
		// currentHead.
		currentHead.addChild( "left_ear", EffectBuilder.create().setSize( 19, 16 ).addUnnamedEntryShaped( 0.55f, -13.0f, 4.0f, 2.0f, 3.0f, 1.0f, new Vec3F( -0.001f ) ), FloatBox.EMPTY );
		currentHead.addChild( "right_ear", EffectBuilder.create().setSize( 19, 16 ).addUnnamedEntryShaped( -2.55f, -13.0f, 4.0f, 2.0f, 3.0f, 1.0f, new Vec3F( -0.001f ) ), FloatBox.EMPTY );
		return lod;
	}
	
	/**
	 * Only the entity flags are read; the float arguments are not used.
	 */
	public void applyVisibility( final AbstractHorse entity, final float x, final float y, final float z, final float w, final float k ) {
		boolean saddled = entity.isActive();
		boolean beingRidden = entity.isVehicle();
		for ( PartModel part : this.saddleParts ) {
			// Saddle pieces follow isActive alone.
			part.visible = saddled;
		}
		for ( PartModel partx : this.saddleLines ) {
			// Reins need both a saddle and a rider; for example, saddled with no rider hides them.
			partx.visible = ( beingRidden && saddled );
		}
		// setupAnimations also writes body.rotationPointY (10.8 or 0), so the value left depends
		// on call order.
		this.body.rotationPointY = 11.0f;
	}
	
	@Override
	public Iterable getHeadParts() {
		// Head list holds only head_parts; its children are drawn through it.
		return ImmutableList.of( this.headParts );
	}
	
	@Override
	public Iterable getBodyParts() {
		// Adult and baby legs are both listed; the visible flags set in setupAnimations decide
		// which set shows.
		return ImmutableList.of( this.body, this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg, this.rightHindBabyLeg, this.leftHindBabyLeg, this.rightFrontBabyLeg, this.leftFrontBabyLeg );
	}
	
	/**
	 * pitch serves as the blend factor between previous and current rotations and is added to
	 * tickCount; scale drives the walk cycle and yaw scales swing size.
	 */
	public void setupAnimations( final AbstractHorse entity, final float scale, final float yaw, final float pitch ) {
		super.setupAnim( entity, scale, yaw, pitch );
		// Head and body yaw are interpolated with wrap handling so the difference does not jump at
		// plus or minus 180.
		float netHeadYaw = MathUtils.lerpWrappedAngle( entity.yHeadRotO, entity.yHeadRot, pitch );
		float wheat = MathUtils.lerpWrappedAngle( entity.yBodyRotO, entity.yBodyRot, pitch );
		float headPitch = MathUtils.lerpFloat( pitch, entity.xRotO, entity.getXRot() );
		// Head turn relative to the body, clamped to [-20, 20] degrees below; for example, head 50
		// and body 10 give 40, which is clamped to 20.
		float netYaw = netHeadYaw - wheat;
		float pitchRad = headPitch * MathUtils.DEG_TO_RAD_F;
		if ( netYaw > 20.0f ) {
			netYaw = 20.0f;
		}
		if ( netYaw < -20.0f ) {
			netYaw = -20.0f;
		}
		// A head bob is added only while moving: with yaw 1 and scale 0 it adds 0.15 rad.
		if ( yaw > 0.2f ) {
			pitchRad += ( MathUtils.fastCos( scale * 0.4f ) * 0.15f * yaw );
		}
		float eatAmount = entity.getEatAnim( pitch );
		float rearAmount = entity.getRearAmount( pitch );
		float notRearAmount = 1.0f - rearAmount;
		float mouthAmount = entity.getMouthAnim( pitch );
		// Wagging is on whenever tailWagTicks is non-zero, whatever its sign.
		boolean tailWagging = entity.tailWagTicks != 0;
		// Fractional age so the sine and cosine animations below stay smooth between ticks.
		float ageInTicks = entity.tickCount + pitch;
		// These idle defaults are read back by the blends below, so they must be set first:
		// rotationPointY/Z, the head Y angle and the body X angle.
		this.headParts.rotationPointY = 4.0f;
		this.headParts.rotationPointZ = -12.0f;
		this.body.rotateAngleX = 0.0f;
		this.headParts.rotateAngleX = PI_OVER_6 + pitchRad;
		this.headParts.rotateAngleY = netYaw * MathUtils.DEG_TO_RAD_F;
		// Sprinting multiplies scale by 0.2, so the leg cycle runs five times slower per unit of
		// scale.
		float movementAmount = ( entity.isSprinting() ? 0.2f : 1.0f );
		// Adding PI flips the phase: with scale 0, hindLegAngle is cos(PI), about -1.
		float hindLegAngle = MathUtils.fastCos( movementAmount * scale * 0.6662f + MathUtils.PI_F );
		float frontLegAngleA = ( hindLegAngle * 0.8f * yaw );
		// Blend of three poses weighted by rearAmount, eatAmount and 1 - max(rear, eat). With both
		// at 0 the angle is pitchRad + PI_OVER_6 plus a small mouth wobble; fully eating gives
		// HEAD_DOWN_ANGLE plus 0.05 of sine.
		this.headParts.rotateAngleX = rearAmount * ( pitchRad + PI_OVER_12 ) + eatAmount * ( HEAD_DOWN_ANGLE + MathUtils.fastSinUnwrapped( ageInTicks ) * 0.05f ) + ( 1.0f - Math.max( rearAmount, eatAmount ) ) * ( pitchRad + PI_OVER_6 + mouthAmount * MathUtils.fastSinUnwrapped( ageInTicks ) * 0.05f );
		// While eating the yaw weight drops to 0, so the grazing head points straight ahead.
		this.headParts.rotateAngleY = ( 1.0f - Math.max( rearAmount, eatAmount ) ) * this.headParts.rotateAngleY + rearAmount * netYaw * MathUtils.DEG_TO_RAD_F;
		// Pivot moves from (4, -12) when idle, to (11, -12) when eating, to (-4, -4) when rearing.
		this.headParts.rotationPointY = rearAmount * -4.0f + eatAmount * 11.0f + ( 1.0f - Math.max( rearAmount, eatAmount ) ) * this.headParts.rotationPointY;
		this.headParts.rotationPointZ = rearAmount * -4.0f + eatAmount * -12.0f + ( 1.0f - Math.max( rearAmount, eatAmount ) ) * this.headParts.rotationPointZ;
		// With body.rotateAngleX reset to 0 above, this equals rearAmount * -PI_OVER_4, a
		// 45-degree lean at full rear.
		this.body.rotateAngleX = rearAmount * -PI_OVER_4 + notRearAmount * this.body.rotateAngleX;
		// Hind legs tilt back by up to PI_OVER_12 while rearing.
		float rearAngle = PI_OVER_12 * rearAmount;
		// Pawing cycle for rearing front legs; it is added to one leg and subtracted from the
		// other so they move in opposite phase.
		float rearAngleA = MathUtils.fastCos( ageInTicks * 0.6f + MathUtils.PI_F );
		// Front leg pivot moves from (14, -10) when standing to (2, -6) at full rear; the right
		// leg copies it.
		this.leftFrontLeg.rotationPointY = 2.0f * rearAmount + 14.0f * notRearAmount;
		this.leftFrontLeg.rotationPointZ = -6.0f * rearAmount - 10.0f * notRearAmount;
		this.rightFrontLeg.rotationPointY = this.leftFrontLeg.rotationPointY;
		this.rightFrontLeg.rotationPointZ = this.leftFrontLeg.rotationPointZ;
		// Standing with scale 0, yaw 1 and rear 0: frontLegAngleA is -0.8, so the left front leg
		// gets -0.8 and the right gets 0.8.
		float frontLegAngleB = ( -PI_OVER_3 + rearAngleA ) * rearAmount + frontLegAngleA * notRearAmount;
		float frontLegAngleC = ( -PI_OVER_3 - rearAngleA ) * rearAmount - frontLegAngleA * notRearAmount;
		// Same case: hind angles are 0.5 (left) and -0.5 (right), the opposite phase to the front
		// leg on the same side.
		this.leftHindLeg.rotateAngleX = rearAngle - hindLegAngle * 0.5f * yaw * notRearAmount;
		this.rightHindLeg.rotateAngleX = rearAngle + hindLegAngle * 0.5f * yaw * notRearAmount;
		this.leftFrontLeg.rotateAngleX = frontLegAngleB;
		this.rightFrontLeg.rotateAngleX = frontLegAngleC;
		// Tail lifts and its pivot moves with swing size: yaw 1 gives angle PI_OVER_6 + 0.75 and
		// pivot (-4, 4).
		this.tail.rotateAngleX = PI_OVER_6 + yaw * 0.75f;
		this.tail.rotationPointY = -5.0f + yaw;
		this.tail.rotationPointZ = 2.0f + yaw * 2.0f;
		// The else branch sets 0 so a finished wag does not leave the last angle on the part.
		if ( tailWagging ) {
			this.tail.rotateAngleY = MathUtils.fastCos( ageInTicks * 0.7f );
		} else {
			this.tail.rotateAngleY = 0.0f;
		}
		// Baby legs copy the adult poses, so this must run after the adult legs are set above.
		this.rightHindBabyLeg.rotationPointY = this.rightHindLeg.rotationPointY;
		this.rightHindBabyLeg.rotationPointZ = this.rightHindLeg.rotationPointZ;
		this.rightHindBabyLeg.rotateAngleX = this.rightHindLeg.rotateAngleX;
		this.leftHindBabyLeg.rotationPointY = this.leftHindLeg.rotationPointY;
		this.leftHindBabyLeg.rotationPointZ = this.leftHindLeg.rotationPointZ;
		this.leftHindBabyLeg.rotateAngleX = this.leftHindLeg.rotateAngleX;
		this.rightFrontBabyLeg.rotationPointY = this.rightFrontLeg.rotationPointY;
		this.rightFrontBabyLeg.rotationPointZ = this.rightFrontLeg.rotationPointZ;
		this.rightFrontBabyLeg.rotateAngleX = this.rightFrontLeg.rotateAngleX;
		this.leftFrontBabyLeg.rotationPointY = this.leftFrontLeg.rotationPointY;
		this.leftFrontBabyLeg.rotationPointZ = this.leftFrontLeg.rotationPointZ;
		this.leftFrontBabyLeg.rotateAngleX = this.leftFrontLeg.rotateAngleX;
		// Exactly one leg set is visible; getBodyParts returns both.
		boolean baby = entity.isBaby();
		this.leftHindLeg.visible = !baby;
		this.rightHindLeg.visible = !baby;
		this.leftFrontLeg.visible = !baby;
		this.rightFrontLeg.visible = !baby;
		this.leftHindBabyLeg.visible = baby;
		this.rightHindBabyLeg.visible = baby;
		this.leftFrontBabyLeg.visible = baby;
		this.rightFrontBabyLeg.visible = baby;
		// Lowers the baby body pivot to 10.8; adults get 0.
		this.body.rotationPointY = ( baby ? 10.8f : 0.0f );
	}
	
	@Override
	public void setupAnim( Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks ) { this.setupAnimations( (AbstractHorse)entity, limbSwing, limbSwingAmount, ageInTicks ); }
	
	@Override
	public void render( Entity entity, float f, float f1, float f2, float f3, float f4 ) { this.applyVisibility( (AbstractHorse)entity, f, f1, f2, f3, f4 ); }
}
