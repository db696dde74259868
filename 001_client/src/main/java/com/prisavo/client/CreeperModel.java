package com.prisavo.client;

/**
 * Four-legged model. The head and legs are found by name in the part tree. render only sets
 * rotations and draws nothing.
 */
public final class CreeperModel extends ModelBackedRenderer {
    private final PartModel root;
    private final PartModel head;
    private final PartModel leftHindLeg;
    private final PartModel rightHindLeg;
    private final PartModel leftFrontLeg;
    private final PartModel rightFrontLeg;
    private static final int BODY_OFFSET_Y = 6;

    /**
     * The child names must match the ones createBodyLayer adds, or these lookups will not find the
     * parts.
     */
    public CreeperModel(PartModel model) {
        this.root = model;
        this.head = model.getChild("head");
        this.rightHindLeg = model.getChild("right_hind_leg");
        this.leftHindLeg = model.getChild("left_hind_leg");
        this.rightFrontLeg = model.getChild("right_front_leg");
        this.leftFrontLeg = model.getChild("left_front_leg");
    }

    public static RegionFactory createBodyLayer(Vec3F parentInIn) {
        RecipeHolder meshdefinition = new RecipeHolder();
        TreeNodeBuilder partdefinition;
        (partdefinition = meshdefinition.getRecipes()).addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, parentInIn), FloatBox.ofMin(0.0F, 6.0F, 0.0F));
        partdefinition.addChild("body", EffectBuilder.create().setSize(16, 16).addUnnamedEntryShaped(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, parentInIn), FloatBox.ofMin(0.0F, 6.0F, 0.0F));
        // All four legs share one cube list and differ only in pivot: 2 units either side of
        // centre on x, 4 on z, all at y 18.
        EffectBuilder cubelistbuilder = EffectBuilder.create().setSize(0, 16).addUnnamedEntryShaped(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, parentInIn);
        partdefinition.addChild("right_hind_leg", cubelistbuilder, FloatBox.ofMin(-2.0F, 18.0F, 4.0F));
        partdefinition.addChild("left_hind_leg", cubelistbuilder, FloatBox.ofMin(2.0F, 18.0F, 4.0F));
        partdefinition.addChild("right_front_leg", cubelistbuilder, FloatBox.ofMin(-2.0F, 18.0F, -4.0F));
        partdefinition.addChild("left_front_leg", cubelistbuilder, FloatBox.ofMin(2.0F, 18.0F, -4.0F));
        // Texture space is 64 by 32.
        return RegionFactory.of(meshdefinition, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 0.017453292 is pi/180, which turns degrees into radians.
        this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        // Left hind and right front share a phase and the other pair is offset by pi, so diagonal
        // legs swing together. The amplitude is 1.4 times limbSwingAmount, so an amount of zero
        // keeps the legs straight.
        this.leftHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.rightFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }
}
