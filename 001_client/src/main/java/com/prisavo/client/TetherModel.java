package com.prisavo.client;

// Missing art, blank placeholder: the body part of its layers (SmallTropicalFishModel, RavagerModel) has no cube.
/**
 * The model of a one-part leashable mob drawn by an AbstractTetherRenderer (the small tropical
 * fish, the ravager): one "body" part under its root, which turns with the look angles. It tints
 * by the scale of ScaledModelPart, which the tropical fish renderer sets per pattern.
 */
public final class TetherModel extends ScaledModelPart {
    private final PartModel root;
    private final PartModel body;

    public TetherModel(PartModel root) {
        this.root = root;
        this.body = root.getChild("body");
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The body is the whole mob here, so it takes the look angles; degrees to radians.
        this.body.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        this.body.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
    }
}
