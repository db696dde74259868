/*
 * Builds and poses an illager-style humanoid model from a tree of named parts. createBodyLayer
 * defines the parts, and the constructor looks them up by the same names, so renaming a part in
 * one place breaks the other. render casts the entity to AbstractIllager and calls setupAnim.
 * setupAnim sets the head angles, then limb angles for riding or walking, then overrides the arms
 * for the illager's arm pose, and finally picks between the crossed-arms part and the separate
 * arms. translateToHand applies the chosen arm's transform to the pose stack.
 */
package com.prisavo.client;

public final class HumanoidModel
extends ModelBackedRenderer
implements ModelPartsProvider,
HeadedModel {
    /**
     * root is the part passed to the constructor; every other field is a child found by name under
     * it.
     */
    private final PartModel root;
    private final PartModel head;
    private final PartModel hat;
    private final PartModel arms;
    private final PartModel leftLeg;
    private final PartModel rightLeg;
    private final PartModel rightArm;
    private final PartModel leftArm;

    public HumanoidModel(PartModel partModel) {
        this.root = partModel;
        // Each getChild name must match a name added in createBodyLayer; hat is looked up under
        // head because it is added there as head's child. body and nose are built but not kept as
        // fields.
        this.head = partModel.getChild("head");
        this.hat = this.head.getChild("hat");
        // The hat starts hidden, and this class never sets it visible again.
        this.hat.visible = false;
        this.arms = partModel.getChild("arms");
        this.leftLeg = partModel.getChild("left_leg");
        this.rightLeg = partModel.getChild("right_leg");
        this.leftArm = partModel.getChild("left_arm");
        this.rightArm = partModel.getChild("right_arm");
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder recipeHolder = new RecipeHolder();
        // Parts added to this builder hang from the root; head keeps its own builder so that hat
        // and nose become its children.
        TreeNodeBuilder treeNodeBuilder = recipeHolder.getRecipes();
        TreeNodeBuilder headBuilder = treeNodeBuilder.addChild("head", EffectBuilder.create().setSize(0, 0)
            .addUnnamedEntry(-4.0f, -10.0f, -4.0f, 8.0f, 10.0f, 8.0f), FloatBox.ofMin(0.0f, 0.0f, 0.0f));
        headBuilder.addChild("hat", EffectBuilder.create().setSize(32, 0)
            .addUnnamedEntryShaped(-4.0f, -10.0f, -4.0f, 8.0f, 12.0f, 8.0f, new Vec3F(0.45f)), FloatBox.EMPTY);
        headBuilder.addChild("nose", EffectBuilder.create().setSize(24, 0)
            .addUnnamedEntry(-1.0f, -1.0f, -6.0f, 2.0f, 4.0f, 2.0f), FloatBox.ofMin(0.0f, -2.0f, 0.0f));
        treeNodeBuilder.addChild("body", EffectBuilder.create().setSize(16, 20)
            .addUnnamedEntry(-4.0f, 0.0f, -3.0f, 8.0f, 12.0f, 6.0f).setSize(0, 38).addUnnamedEntryShaped(-4.0f, 0.0f, -3.0f, 8.0f, 18.0f, 6.0f, new Vec3F(0.5f)), FloatBox.ofMin(0.0f, 0.0f, 0.0f));
        // The arms part carries two boxes and a six-value FloatBox, unlike the three-value ofMin
        // used elsewhere. left_shoulder is added on the builder returned for arms, so it nests
        // under arms rather than the root.
        treeNodeBuilder.addChild("arms", EffectBuilder.create().setSize(44, 22)
            .addUnnamedEntry(-8.0f, -2.0f, -2.0f, 4.0f, 8.0f, 4.0f).setSize(40, 38).addUnnamedEntry(-4.0f, 2.0f, -2.0f, 8.0f, 4.0f, 4.0f), FloatBox.of(0.0f, 3.0f, -1.0f, -0.75f, 0.0f, 0.0f)).addChild("left_shoulder", EffectBuilder.create().setSize(44, 22).enableGlow()
            .addUnnamedEntry(4.0f, -2.0f, -2.0f, 4.0f, 8.0f, 4.0f), FloatBox.EMPTY);
        // The legs share one box shape and are placed mirrored at x -2 and 2; the separate arms
        // are likewise placed at x -5 and 5.
        treeNodeBuilder.addChild("right_leg", EffectBuilder.create().setSize(0, 22).addUnnamedEntry(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f), FloatBox.ofMin(-2.0f, 12.0f, 0.0f));
        treeNodeBuilder.addChild("left_leg", EffectBuilder.create().setSize(0, 22).enableGlow().addUnnamedEntry(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f), FloatBox.ofMin(2.0f, 12.0f, 0.0f));
        treeNodeBuilder.addChild("right_arm", EffectBuilder.create().setSize(40, 46).addUnnamedEntry(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f), FloatBox.ofMin(-5.0f, 2.0f, 0.0f));
        treeNodeBuilder.addChild("left_arm", EffectBuilder.create().setSize(40, 46).enableGlow().addUnnamedEntry(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f), FloatBox.ofMin(5.0f, 2.0f, 0.0f));
        return RegionFactory.of(recipeHolder, 64, 64);
    }

    public void setupAnim(AbstractIllager illager, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees and are converted to radians, the unit the other angle
        // fields here are set in.
        this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        // riding is inherited. When it is set, both arms and legs get fixed angles, and the legs
        // are mirrored by flipping the signs of their Y and Z angles.
        if (this.riding) {
            this.rightArm.rotateAngleX = -0.62831855f;
            // Y and Z are reset in both branches, so angles written by an arm pose on an earlier
            // call do not persist into this frame.
            this.rightArm.rotateAngleY = 0.0f;
            this.rightArm.rotateAngleZ = 0.0f;
            this.leftArm.rotateAngleX = -0.62831855f;
            this.leftArm.rotateAngleY = 0.0f;
            this.leftArm.rotateAngleZ = 0.0f;
            this.rightLeg.rotateAngleX = -1.4137167f;
            this.rightLeg.rotateAngleY = 0.31415927f;
            this.rightLeg.rotateAngleZ = 0.07853982f;
            this.leftLeg.rotateAngleX = -1.4137167f;
            this.leftLeg.rotateAngleY = -0.31415927f;
            this.leftLeg.rotateAngleZ = -0.07853982f;
        } else {
            // The right arm and left leg get the cosine argument plus π, while the left arm and
            // right leg get the plain argument, so the limbs pair diagonally. The amplitude is
            // 2.0*0.5 = 1.0 times limbSwingAmount for arms and 1.4*0.5 = 0.7 for legs; with
            // limbSwingAmount 0, every limb rests at 0.
            this.rightArm.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662f + (float)Math.PI) * 2.0f * limbSwingAmount * 0.5f;
            this.rightArm.rotateAngleY = 0.0f;
            this.rightArm.rotateAngleZ = 0.0f;
            this.leftArm.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662f) * 2.0f * limbSwingAmount * 0.5f;
            this.leftArm.rotateAngleY = 0.0f;
            this.leftArm.rotateAngleZ = 0.0f;
            this.rightLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662f) * 1.4f * limbSwingAmount * 0.5f;
            this.rightLeg.rotateAngleY = 0.0f;
            this.rightLeg.rotateAngleZ = 0.0f;
            this.leftLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662f + (float)Math.PI) * 1.4f * limbSwingAmount * 0.5f;
            this.leftLeg.rotateAngleY = 0.0f;
            this.leftLeg.rotateAngleZ = 0.0f;
        }
        // The arm pose is applied after the base limb angles, so each branch below overwrites only
        // the arm values it sets. Poses not listed, including CROSSED, keep the walking or riding
        // arm angles.
        IllagerArmPose armPose = illager.getArmPose();
        if (armPose == IllagerArmPose.ATTACKING) {
            // An empty main hand selects the crossbow-raise helper, which receives the left and
            // right arms in the reverse order from the melee call.
            if (illager.getMainHandItem().isEmpty()) {
                PiglinArmPoses.animateCrossbowRaise(this.leftArm, this.rightArm, true, this.attackTime, ageInTicks);
            } else {
                PiglinArmPoses.animateMeleeSwing(this.rightArm, this.leftArm, illager, this.attackTime, ageInTicks);
            }
        } else if (armPose == IllagerArmPose.SPELLCASTING) {
            // Spellcasting moves the arm pivots to x -5 and 5 with z 0 and raises both arms by Z
            // rotation, with a small X wobble driven by ageInTicks rather than limbSwing.
            this.rightArm.rotationPointZ = 0.0f;
            this.rightArm.rotationPointX = -5.0f;
            this.leftArm.rotationPointZ = 0.0f;
            this.leftArm.rotationPointX = 5.0f;
            this.rightArm.rotateAngleX = MathUtils.fastCos(ageInTicks * 0.6662f) * 0.25f;
            this.leftArm.rotateAngleX = MathUtils.fastCos(ageInTicks * 0.6662f) * 0.25f;
            this.rightArm.rotateAngleZ = 2.3561945f;
            this.leftArm.rotateAngleZ = -2.3561945f;
            this.rightArm.rotateAngleY = 0.0f;
            this.leftArm.rotateAngleY = 0.0f;
        } else if (armPose == IllagerArmPose.BOW_AND_ARROW) {
            // Both arms follow the head angles set at the top of this method plus fixed offsets,
            // so the aim tracks the head's yaw and pitch; the left arm also gets a fixed Z angle.
            this.rightArm.rotateAngleY = -0.1f + this.head.rotateAngleY;
            this.rightArm.rotateAngleX = -1.5707964f + this.head.rotateAngleX;
            this.leftArm.rotateAngleX = -0.9424779f + this.head.rotateAngleX;
            this.leftArm.rotateAngleY = this.head.rotateAngleY - 0.4f;
            this.leftArm.rotateAngleZ = 1.5707964f;
        } else if (armPose == IllagerArmPose.CROSSBOW_HOLD) {
            PiglinArmPoses.animateCrossbowHold(this.rightArm, this.leftArm, this.head, true);
        } else if (armPose == IllagerArmPose.CROSSBOW_CHARGE) {
            PiglinArmPoses.animateCrossbowCharge(this.rightArm, this.leftArm, illager, true);
        } else if (armPose == IllagerArmPose.CELEBRATING) {
            // Celebrating uses the same pivots as spellcasting, but a smaller 0.05 wobble and a
            // right-arm Z angle that differs in size from the left's.
            this.rightArm.rotationPointZ = 0.0f;
            this.rightArm.rotationPointX = -5.0f;
            this.rightArm.rotateAngleX = MathUtils.fastCos(ageInTicks * 0.6662f) * 0.05f;
            this.rightArm.rotateAngleZ = 2.670354f;
            this.rightArm.rotateAngleY = 0.0f;
            this.leftArm.rotationPointZ = 0.0f;
            this.leftArm.rotationPointX = 5.0f;
            this.leftArm.rotateAngleX = MathUtils.fastCos(ageInTicks * 0.6662f) * 0.05f;
            this.leftArm.rotateAngleZ = -2.3561945f;
            this.leftArm.rotateAngleY = 0.0f;
        }
        // Visibility is set on every call: CROSSED shows the single arms part and hides both
        // separate arms, and any other pose does the reverse.
        boolean crossed = armPose == IllagerArmPose.CROSSED;
        this.arms.visible = crossed;
        this.leftArm.visible = !crossed;
        this.rightArm.visible = !crossed;
    }

    private PartModel getArm(HandSide handSide) {
        // Any hand side other than LEFT, including null, returns the right arm.
        if (handSide == HandSide.LEFT) {
            return this.leftArm;
        }
        return this.rightArm;
    }

    public PartModel getHat() {
        return this.hat;
    }

    @Override
    public PartModel getHeadPart() {
        return this.head;
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void translateToHand(HandSide handSide, PoseStack poseStack) {
        // Uses getArm's left/right choice, so any non-LEFT side applies the right arm's transform.
        this.getArm(handSide).applyTransform(poseStack);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The cast throws ClassCastException for an entity that is not an AbstractIllager; this
        // method only poses the parts and draws nothing itself.
        this.setupAnim((AbstractIllager)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
