package com.prisavo.client;

// Missing art, blank placeholder: the body part has no cube, so a phantom draws nothing.
/**
 * The phantom's model: one "body" part under its root, turned by the head's yaw and pitch.
 */
public final class PhantomModel extends ModelBackedRenderer {
    private static final String BODY_NAME = "body";
    private final PartModel root;
    private final PartModel body;

    public PhantomModel(PartModel root) {
        this.root = root;
        this.body = root.getChild(BODY_NAME);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild(BODY_NAME, EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 64 by 64.
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // degrees to radians
        this.body.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        this.body.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
    }
}
