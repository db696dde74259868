package com.prisavo.client;

// Missing art, blank placeholder: the head and body parts have no cube.
/**
 * The iron golem's model: a "head" and a "body" part under its root; the head follows the look
 * angles.
 */
public final class IronGolemModel extends ModelBackedRenderer {
    private static final String HEAD = "head";
    private static final String BODY = "body";
    private final PartModel root;
    private final PartModel head;

    public IronGolemModel(PartModel root) {
        this.root = root;
        this.head = root.getChild(HEAD);
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder layer = new RecipeHolder();
        layer.getRecipes().addChild(HEAD, EffectBuilder.create(), FloatBox.EMPTY);
        layer.getRecipes().addChild(BODY, EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 32.
        return RegionFactory.of(layer, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians.
        this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
    }
}
