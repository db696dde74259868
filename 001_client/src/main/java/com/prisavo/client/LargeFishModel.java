package com.prisavo.client;

// Missing art, blank placeholder: the body part of its layer (PufferfishBigModel) has no cube.
/**
 * The big pufferfish's model: one "body" part under its root, which turns with the look angles.
 */
public class LargeFishModel extends ModelBackedRenderer {
    private final PartModel root;
    private final PartModel body;

    public LargeFishModel(PartModel root) {
        this.root = root;
        this.body = root.getChild("body");
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The body is the whole fish, so it takes the look angles; degrees to radians.
        this.body.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        this.body.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
    }
}
