/*
 * Biped-based model with a hidden left leg, a hidden hat and two flat wings. createBodyLayer
 * builds the mesh on the biped layout with a 64×64 texture and adds right_leg, right_wing and
 * left_wing parts. The constructor looks up the wing parts by those same names. render and
 * applyAnimations both route into setupAnim, which runs the biped animation first and then
 * overrides the arm, leg and wing angles.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

public final class BatModel extends BipedModel {
    private final PartModel rightWing;
    private final PartModel leftWing;

    public BatModel(PartModel root) {
        super(root);
        this.leftLeg.visible = false;
        this.hat.visible = false;
        this.rightWing = root.getChild("right_wing");
        this.leftWing = root.getChild("left_wing");
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = BipedModel.createBodyLayer(Vec3F.ZERO, 0.0F);
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();
        partDefinition.addChild("right_leg", EffectBuilder.create().setSize(32, 0).addUnnamedEntry(-1.0F, -1.0F, -2.0F, 6.0F, 10.0F, 4.0F), FloatBox.ofMin(-1.9F, 12.0F, 0.0F));
        partDefinition.addChild("right_wing", EffectBuilder.create().setSize(0, 32).addUnnamedEntry(-20.0F, 0.0F, 0.0F, 20.0F, 12.0F, 1.0F), FloatBox.EMPTY);
        partDefinition.addChild("left_wing", EffectBuilder.create().setSize(0, 32).enableGlow().addUnnamedEntry(0.0F, 0.0F, 0.0F, 20.0F, 12.0F, 1.0F), FloatBox.EMPTY);
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    /**
     * The wings are returned among the head parts, so they get whatever handling callers give head
     * parts.
     */
    @Override
    public Iterable getHeadParts() {
        return Iterables.concat(super.getHeadParts(), ImmutableList.of(this.rightWing, this.leftWing));
    }

    public void setupAnim(BoundedLifetimeMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.applyAnimations(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // While charging with an empty main hand, both arms go to 1.5π rad. Otherwise only the
        // main-side arm goes to 1.2π rad.
        if (entity.isCharging()) {
            if (entity.getMainHandItem().isEmpty6()) {
                this.rightArm.rotateAngleX = 4.712389F;
                this.leftArm.rotateAngleX = 4.712389F;
            } else if (entity.getMainArm() == HandSide.RIGHT) {
                this.rightArm.rotateAngleX = 3.7699115F;
            } else {
                this.leftArm.rotateAngleX = 3.7699115F;
            }
        }

        // Adds 0.2π rad (36°) on top of the biped swing angle.
        this.rightLeg.rotateAngleX += 0.62831855F;
        this.rightWing.rotationPointZ = 2.0F;
        this.leftWing.rotationPointZ = 2.0F;
        this.rightWing.rotationPointY = 1.0F;
        this.leftWing.rotationPointY = 1.0F;
        // The wings flap around a 0.15π (27°) base. 45.836624° converted to radians is 0.8, so the
        // cosine phase advances 0.8 rad per tick, and the 0.05π factor gives a swing of ±9°.
        this.rightWing.rotateAngleY = 0.47123894F + MathUtils.fastCos(ageInTicks * 45.836624F * MathUtils.DEG_TO_RAD_F) * MathUtils.PI_F * 0.05F;
        // The left wing mirrors the right wing's yaw every frame, so only the right wing's formula
        // needs editing.
        this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
        this.leftWing.rotateAngleZ = -0.47123894F;
        this.leftWing.rotateAngleX = 0.47123894F;
        this.rightWing.rotateAngleX = 0.47123894F;
        this.rightWing.rotateAngleZ = 0.47123894F;
    }

    /**
     * The cast throws ClassCastException for any entity that is not a BoundedLifetimeMob.
     */
    @Override
    public void applyAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.setupAnim((BoundedLifetimeMob)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.setupAnim((BoundedLifetimeMob)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }
}
