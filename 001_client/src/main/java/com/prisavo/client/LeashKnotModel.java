/*
 * A model holding one part, the knot, whose rotation follows the head yaw and pitch passed to
 * render.
 */
package com.prisavo.client;

public final class LeashKnotModel extends ModelBackedRenderer {

    private static final String KNOT_NAME = "knot";
    private final PartModel model;
    private final PartModel knotPart;

    public LeashKnotModel(PartModel model) {
        this.model = model;
        // The child name must match the one added in createBodyLayer.
        knotPart = model.getChild(KNOT_NAME);
    }

    @Override
    public PartModel getModel() {
        return model;
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder boxList = new RecipeHolder();
        FloatBox sliderAnimation = FloatBox.EMPTY;
        // One 6 by 8 by 6 box spanning (-3, -8, -3) to (3, 0, 3), laid out on a 32 by 32 texture.
        boxList.getRecipes().addChild(KNOT_NAME, EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-3.0F, -8.0F, -3.0F, 6.0F, 8.0F, 6.0F), sliderAnimation);
        return RegionFactory.of(boxList, 32, 32);
    }

    @Override
    public void render(Entity entity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float netHeadYaw, float pHeadPitch) {
        // degrees to radians
        knotPart.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        // Only yaw and pitch are used; limb swing and age are ignored.
        knotPart.rotateAngleX = pHeadPitch * MathUtils.DEG_TO_RAD_F;
    }
}
