/*
 * Builds and animates a biped model that raises a zombie's main arm into a throwing pose while it
 * is aggressive and holds a spear. setupAnimPose picks the arm poses before the parent captures
 * attack time. animateThrow runs the parent animation first and then overrides arm, leg and head
 * angles. The overriding entry points cast their entity to Zombie and forward to one of these two
 * methods.
 */
package com.prisavo.client;

public final class SpearThrowAnimator extends SelectorPredicate {

    public SpearThrowAnimator(PartModel root) {
        super(root);
    }

    public static RegionFactory createModel(Vec3F deformation) {
        // Starts from the biped body layer and adds separate left arm and left leg parts with
        // their own texture offsets, for a 64 by 64 texture.
        RecipeHolder base = BipedModel.createBodyLayer(deformation, 0.0F);
        TreeNodeBuilder rootBuilder = base.getRecipes();
        rootBuilder.addChild(
                "left_arm",
                EffectBuilder.create()
                        .setSize(32, 48)
                        .addUnnamedEntryShaped(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation),
                FloatBox.ofMin(5.0F, 2.0F, 0.0F));
        rootBuilder.addChild(
                "left_leg",
                EffectBuilder.create()
                        .setSize(16, 48)
                        .addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation),
                FloatBox.ofMin(1.9F, 12.0F, 0.0F));
        return RegionFactory.of(base, 64, 64);
    }

    public void setupAnimPose(Zombie entity, float limbSwing, float limbSwingAmount, float ageInTicks) {
        // Both poses are reset on every call, so a spear pose from an earlier frame is dropped
        // once the zombie stops holding the spear or stops being aggressive.
        super.rightArmPose = ArmPose.EMPTY;
        super.leftArmPose  = ArmPose.EMPTY;
        if (entity.getItemInHand(HandSlot.MAIN_HAND).isItem(ItemRegistry.SPEAR) && entity.isAggressive()) {
            if (entity.getMainArm() == HandSide.RIGHT) {
                super.rightArmPose = ArmPose.THROW_SPEAR;
            } else {
                super.leftArmPose = ArmPose.THROW_SPEAR;
            }
        }

        // Calls the parent directly, because this class's captureAttackTime override forwards back
        // into setupAnimPose.
        super.captureAttackTime(entity, limbSwing, limbSwingAmount, ageInTicks);
    }

    public void animateThrow(Zombie zombie, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // super is needed because this class's renderOutline forwards back into animateThrow.
        super.renderOutline(zombie, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (super.leftArmPose == ArmPose.THROW_SPEAR) {
            // Halving the angle and subtracting π lifts the arm overhead; an arm at 0 ends at -π.
            leftArm.rotateAngleX = leftArm.rotateAngleX * 0.5F - MathUtils.PI_F;
            leftArm.rotateAngleY = 0.0F;
        }

        if (super.rightArmPose == ArmPose.THROW_SPEAR) {
            rightArm.rotateAngleX = rightArm.rotateAngleX * 0.5F - MathUtils.PI_F;
            rightArm.rotateAngleY = 0.0F;
        }

        // While attacking, both arms blend toward a fixed angle by attackTime and sway opposite
        // ways with a sine of ageInTicks scaled by 0.35, legs sway by 0.55, and head pitch is
        // zeroed.
        if (super.attackTime > 0.0F) {
            rightArm.rotateAngleX = wrapLerpAngle(super.attackTime, rightArm.rotateAngleX, -2.5132742F) + super.attackTime * 0.35F * MathUtils.fastSinUnwrapped(0.1F * ageInTicks);
            leftArm.rotateAngleX = wrapLerpAngle(super.attackTime, leftArm.rotateAngleX, -2.5132742F) - super.attackTime * 0.35F * MathUtils.fastSinUnwrapped(0.1F * ageInTicks);
            rightArm.rotateAngleZ = wrapLerpAngle(super.attackTime, rightArm.rotateAngleZ, -0.15F);
            leftArm.rotateAngleZ = wrapLerpAngle(super.attackTime, leftArm.rotateAngleZ, 0.15F);
            leftLeg.rotateAngleX -= super.attackTime * 0.55F * MathUtils.fastSinUnwrapped(0.1F * ageInTicks);
            rightLeg.rotateAngleX += super.attackTime * 0.55F * MathUtils.fastSinUnwrapped(0.1F * ageInTicks);
            head.rotateAngleX = 0.0F;
        }

    }

    @Override
    public void renderOutline(HostileMob mob, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each override casts to Zombie, so any other entity type throws ClassCastException.
        this.animateThrow((Zombie) mob, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void applyAnimations(LivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw) {
        this.animateThrow((Zombie) entityIn, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw);
    }

    @Override
    public void captureAttackTime(LivingEntity mobEntity, float limbSwing, float limbSwingAmount, float partialTick) {
     this.setupAnimPose((Zombie) mobEntity, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float partialTick) {
        this.setupAnimPose((Zombie) entity, limbSwing, limbSwingAmount, partialTick);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw) {
        this.animateThrow((Zombie) entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw);
    }
}
