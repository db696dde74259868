/*
 * Wolf model built from a named part tree. createBodyLayer declares the tree and the constructor
 * looks up the same names, so both must match. setupAnim restores the standing pose and applies
 * the first matching state pose; setupLookAnim, the only step render runs, then overwrites head
 * angles and adds sitting, sleeping and wet motion, with animationTime carrying the wet shake
 * across calls.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * A {@link TwoPartModel} for wolves
 */
public final class WolfModel extends TwoPartModel {
  public final PartModel headPart;
  private final PartModel bodyPart;
  private final PartModel rightHindLeg;
  private final PartModel leftHindLeg;
  private final PartModel rightFrontLeg;
  private final PartModel leftFrontLeg;
  private final PartModel tailPart;
  private static final int SIZE_DEPTH = 6;
  /**
   * Head pivot Y, shared by createBodyLayer and the reset in setupAnim so the built and reset
   * poses agree; LEG_Y does the same for the hind legs.
   */
  private static final float HEAD_Y = 16.5F;
  private static final float LEG_Y = 17.5F;
  /**
   * Advances by 0.67 on each setupLookAnim call while the wolf is wet and is not reset by this
   * class, so the shake phase continues between wet spells.
   */
  private float animationTime;

  public WolfModel(PartModel root) {
    super(true, 8.0F, 3.35F);
    this.headPart = root.getChild("head");
    this.bodyPart = root.getChild("body");
    this.rightHindLeg = root.getChild("right_hind_leg");
    this.leftHindLeg = root.getChild("left_hind_leg");
    this.rightFrontLeg = root.getChild("right_front_leg");
    this.leftFrontLeg = root.getChild("left_front_leg");
    // The tail is looked up under body, not root, matching where createBodyLayer adds it.
    this.tailPart = this.bodyPart.getChild("tail");
  }

  /**
   * Creates a layer definition for a new wolf model
   */
  public static RegionFactory createBodyLayer() {
    RecipeHolder meshDefinition = new RecipeHolder();
    TreeNodeBuilder root, head;

    head =
    (root = meshDefinition.getRecipes())
      .addChild("head",
                EffectBuilder.create().setSize(1, 5).addUnnamedEntry(-3.0F, -2.0F, -5.0F, 8.0F, 6.0F, 6.0F),
                FloatBox.ofMin(-1.0F, HEAD_Y, -3.0F));
    head.addChild("right_ear",
                  EffectBuilder.create().setSize(8, 1).addUnnamedEntry(-3.0F, -4.0F, -4.0F, 2.0F, 2.0F, 1.0F),
                  FloatBox.EMPTY);
    head.addChild("left_ear",
                  EffectBuilder.create().setSize(15, 1).addUnnamedEntry(3.0F, -4.0F, -4.0F, 2.0F, 2.0F, 1.0F),
                  FloatBox.EMPTY);
    head.addChild("nose",
                  EffectBuilder.create().setSize(6, 18).addUnnamedEntry(-1.0F, 2.01F, -8.0F, 4.0F, 2.0F, 3.0F),
                  FloatBox.EMPTY);

    TreeNodeBuilder body =
      root.addChild("body",
                    EffectBuilder.create().setSize(24, 15).addUnnamedEntry(-3.0F, 3.999F, -3.5F, 6.0F, 11.0F, 6.0F),
                    FloatBox.of(0.0F, 16.0F, -6.0F, (float)Math.PI / 2F, 0.0F, 0.0F));
    // Both leg builders share this 0.001 deformation and cube, differing only in the first setSize
    // argument (4 versus 13); each builder is reused for one front and one hind leg.
    Vec3F deformation = new Vec3F(0.001F);
    EffectBuilder leftLegCube =
      EffectBuilder.create().setSize(4, 24).addUnnamedEntryShaped(2.0F, 0.5F, -1.0F, 2.0F, 6.0F, 2.0F, deformation);
    EffectBuilder rightLegCube =
      EffectBuilder.create().setSize(13, 24).addUnnamedEntryShaped(2.0F, 0.5F, -1.0F, 2.0F, 6.0F, 2.0F, deformation);
    root.addChild("right_hind_leg", rightLegCube, FloatBox.ofMin(-5.0F, LEG_Y, 7.0F));
    root.addChild("left_hind_leg", leftLegCube, FloatBox.ofMin(-1.0F, LEG_Y, 7.0F));
    root.addChild("right_front_leg", rightLegCube, FloatBox.ofMin(-5.0F, LEG_Y, 0.0F));
    root.addChild("left_front_leg", leftLegCube, FloatBox.ofMin(-1.0F, LEG_Y, 0.0F));
    body.addChild("tail",
                  EffectBuilder.create().setSize(30, 0).addUnnamedEntry(2.0F, 0.0F, -1.0F, 4.0F, 9.0F, 5.0F),
                  FloatBox.of(-4.0F, 15.0F, -1.0F, -0.05235988F, 0.0F, 0.0F));

    return RegionFactory.of(meshDefinition, 48, 32);
  }

  /**
   * Parts keep their angles between calls, so every pose starts from the standing values; without
   * that, a wolf that stood up would keep its sitting or sleeping pose.
   */
  public void setupAnim(Wolf entity, float limbSwing, float limbSwingAmount, float ageInTicks) {
    this.bodyPart.rotateAngleX = ((float)Math.PI / 2F);
    this.tailPart.rotateAngleX = -0.05235988F;
    // Legs swing as cos(limbSwing * 0.6662) * 1.4 * limbSwingAmount, right hind and left front in
    // phase and the others offset by pi; e.g. limbSwing 0 and amount 0.5 give right hind 0.7 rad,
    // left hind -0.7 rad.
    this.rightHindLeg.rotateAngleX =
      MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    this.leftHindLeg.rotateAngleX =
      MathUtils.fastCos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
    this.rightFrontLeg.rotateAngleX =
      MathUtils.fastCos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
    this.leftFrontLeg.rotateAngleX =
      MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    this.headPart.setRotationPoint(-1.0F, HEAD_Y, -3.0F);
    this.headPart.rotateAngleY = 0.0F;
    this.headPart.rotateAngleZ = entity.getHeadTilt(ageInTicks);
    this.rightHindLeg.visible = true;
    this.leftHindLeg.visible = true;
    this.rightFrontLeg.visible = true;
    this.leftFrontLeg.visible = true;
    this.bodyPart.setRotationPoint(0.0F, 16.0F, -6.0F);
    this.bodyPart.rotateAngleZ = 0.0F;
    this.rightHindLeg.setRotationPoint(-5.0F, LEG_Y, 7.0F);
    this.leftHindLeg.setRotationPoint(-1.0F, LEG_Y, 7.0F);
    // States are tested in this order and only the first true one applies. limbSwing is reused for
    // the sit amount after the legs are set, lowering body and head equally; e.g. sit amount 2
    // puts the body pivot at Y 18 and the head at 18.5.
    if (entity.isSittingFlag()) {
      this.bodyPart.rotateAngleX = 1.6755161F;
      limbSwing = entity.getSitAmount(ageInTicks);
      this.bodyPart.setRotationPoint(0.0F, 16.0F + entity.getSitAmount(ageInTicks), -6.0F);
      this.headPart.setRotationPoint(-1.0F, HEAD_Y + limbSwing, -3.0F);
      this.headPart.rotateAngleY = 0.0F;
    }
    else if (entity.isSleeping()) {
      this.bodyPart.rotateAngleZ = (-(float)Math.PI / 2F);
      this.bodyPart.setRotationPoint(0.0F, 21.0F, -6.0F);
      this.tailPart.rotateAngleX = -2.6179938F;
      if (this.mirrored) {
        this.tailPart.rotateAngleX = -2.1816616F;
        this.bodyPart.setRotationPoint(0.0F, 21.0F, -2.0F);
      }
      this.headPart.setRotationPoint(1.0F, 19.49F, -3.0F);
      this.headPart.rotateAngleX = 0.0F;
      this.headPart.rotateAngleY = -2.0943952F;
      this.headPart.rotateAngleZ = 0.0F;
      this.rightHindLeg.visible = false;
      this.leftHindLeg.visible = false;
      this.rightFrontLeg.visible = false;
      this.leftFrontLeg.visible = false;
    }
    else if (entity.isSitting4()) {
      this.bodyPart.rotateAngleX = 0.5235988F;
      this.bodyPart.setRotationPoint(0.0F, 9.0F, -3.0F);
      this.tailPart.rotateAngleX = 0.7853982F;
      this.tailPart.setRotationPoint(-4.0F, 15.0F, -2.0F);
      this.headPart.setRotationPoint(-1.0F, 10.0F, -0.25F);
      this.headPart.rotateAngleX = 0.0F;
      this.headPart.rotateAngleY = 0.0F;
      if (this.mirrored) {
        this.headPart.setRotationPoint(-1.0F, 13.0F, -3.75F);
      }

      this.rightHindLeg.rotateAngleX = -1.3089969F;
      this.rightHindLeg.setRotationPoint(-5.0F, 21.5F, 6.75F);
      this.leftHindLeg.rotateAngleX = -1.3089969F;
      this.leftHindLeg.setRotationPoint(-1.0F, 21.5F, 6.75F);
      this.rightFrontLeg.rotateAngleX = -0.2617994F;
      this.leftFrontLeg.rotateAngleX = -0.2617994F;
    }
  }

  /**
   * Returns only the head; getHeadParts below returns the body and the four legs.
   */
  @Override
  public Iterable getBodyParts() {
    return ImmutableList.of(this.headPart);
  }

  @Override
  public Iterable getHeadParts() {
    return ImmutableList.of(this.bodyPart, this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg);
  }

  /**
   * The head follows look input, converted from degrees with DEG_TO_RAD_F, only when not sleeping,
   * wet or flagged sitting; e.g. netHeadYaw 30 gives about 0.5236 rad.
   */
  public void setupLookAnim(Wolf entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    if (!entity.isSleeping() && !entity.isWet() && !entity.isSittingFlag()) {
      this.headPart.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
      this.headPart.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
    }

    // Sleeping reasserts the head yaw of -2.0943952 rad and adds a slow roll of cos(ageInTicks *
    // 0.027) / 22, at most about 0.045 rad.
    if (entity.isSleeping()) {
      this.headPart.rotateAngleX = 0.0F;
      this.headPart.rotateAngleY = -2.0943952F;
      this.headPart.rotateAngleZ = MathUtils.fastCos(ageInTicks * 0.027F) / 22.0F;
    }

    // Adds a sway of cos(ageInTicks) * 0.01 rad to body yaw and hind leg roll, and half that to
    // the front legs.
    if (entity.isSittingFlag()) {
      limbSwing = MathUtils.fastCos(ageInTicks) * 0.01F;
      this.bodyPart.rotateAngleY = limbSwing;
      this.rightHindLeg.rotateAngleZ = limbSwing;
      this.leftHindLeg.rotateAngleZ = limbSwing;
      this.rightFrontLeg.rotateAngleZ = limbSwing / 2.0F;
      this.leftFrontLeg.rotateAngleZ = limbSwing / 2.0F;
    }

    // Replaces the leg angles from setupAnim with a shake of at most 0.1 rad, driven by
    // animationTime rather than limbSwing so it runs even when standing still.
    if (entity.isWet()) {
      limbSwing = 0.1F;
      this.animationTime += 0.67F;
      this.rightHindLeg.rotateAngleX =
        MathUtils.fastCos(this.animationTime * 0.4662F) * 0.1F;
      this.leftHindLeg.rotateAngleX =
        MathUtils.fastCos(this.animationTime * 0.4662F + (float)Math.PI) * 0.1F;
      this.rightFrontLeg.rotateAngleX =
        MathUtils.fastCos(this.animationTime * 0.4662F + (float)Math.PI) * 0.1F;
      this.leftFrontLeg.rotateAngleX =
        MathUtils.fastCos(this.animationTime * 0.4662F) * 0.1F;
    }
  }

  /**
   * Casts to Wolf; any other entity type throws ClassCastException.
   */
  @Override
  public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks) {
    this.setupAnim((Wolf) entity, limbSwing, limbSwingAmount, ageInTicks);
  }

  @Override
  public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    this.setupLookAnim((Wolf) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
  }
}
