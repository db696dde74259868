/*
 * Defines a head-only model. The static factories add an 8×8×8 head box to a recipe holder,
 * optionally nest a slightly inflated hat box under it, and wrap the result at a 64×64 or 64×32
 * texture size. An instance holds the built root, looks up its head child, turns that child from
 * degree angles and renders the whole root.
 */
package com.prisavo.client;

public final class HeadModelHolder extends AbstractPoseModel {
    private final PartModel model;
    public final PartModel head;

    public HeadModelHolder(PartModel root) {
        this.model = root;
        this.head = root.getChild("head");
    }

    public static RecipeHolder createBaseModel() {
        RecipeHolder holder = new RecipeHolder();
        holder.getRecipes().addChild("head", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), FloatBox.EMPTY);
        return holder;
    }

    public static RegionFactory createHatModel() {
        RecipeHolder holder;
        (holder = createBaseModel()).getRecipes().getChild("head").addChild("hat", EffectBuilder.create().setSize(32, 0).addUnnamedEntryShaped(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new Vec3F(0.25F)), FloatBox.EMPTY);
        return RegionFactory.of(holder, 64, 64);
    }

    public static RegionFactory createModel() {
        return RegionFactory.of(createBaseModel(), 64, 32);
    }

    @Override
    public void setRotation(float roll, float yaw, float pitch) {
        // Angles arrive in degrees and are stored in radians; roll is not used.
        this.head.rotateAngleY = yaw * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleX = pitch * MathUtils.DEG_TO_RAD_F;
    }

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.model.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
