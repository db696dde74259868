package com.prisavo.client;

public final class ShulkerBulletModel extends ModelBackedRenderer {
    private static final String MAIN_PART = "main";
    private final PartModel root;
    private final PartModel mainPart;

    public ShulkerBulletModel(PartModel root) {
        this.root = root;
        // root must contain a child named "main".
        this.mainPart = root.getChild("main");
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        // Three boxes centred on the origin, each 8 by 8 across and 2 thick along a different
        // axis: Z, then X, then Y.
        meshDefinition.getRecipes().addChild("main", EffectBuilder.create().setSize(0, 0).addUnnamedEntry(-4.0F, -4.0F, -1.0F, 8.0F, 8.0F, 2.0F).setSize(0, 10).addUnnamedEntry(-1.0F, -4.0F, -4.0F, 2.0F, 8.0F, 8.0F).setSize(20, 0).addUnnamedEntry(-4.0F, -1.0F, -4.0F, 8.0F, 2.0F, 8.0F), FloatBox.EMPTY);
        return RegionFactory.of(meshDefinition, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 0.017453292 is π/180, which turns degrees into radians, so 90 becomes about 1.5708.
        this.mainPart.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        this.mainPart.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
    }
}
