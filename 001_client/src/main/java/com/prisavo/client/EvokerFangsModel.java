package com.prisavo.client;

/**
 * The evoker fangs' model: a base with an upper and a lower jaw on it, which open as the fangs
 * rise out of the ground.
 */
public final class EvokerFangsModel extends ModelBackedRenderer {
    private static final String BASE = "base";
    private static final String UPPER_JAW = "upper_jaw";
    private static final String LOWER_JAW = "lower_jaw";
    private final PartModel root;
    private final PartModel upperJaw;
    private final PartModel lowerJaw;

    public EvokerFangsModel(PartModel root) {
        this.root = root;
        this.upperJaw = root.getChild(UPPER_JAW);
        this.lowerJaw = root.getChild(LOWER_JAW);
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder layer = new RecipeHolder();
        // The code gives no geometry for the fangs: the three parts are blank placeholders.
        layer.getRecipes().addChild(BASE, EffectBuilder.create(), FloatBox.EMPTY);
        layer.getRecipes().addChild(UPPER_JAW, EffectBuilder.create(), FloatBox.EMPTY);
        layer.getRecipes().addChild(LOWER_JAW, EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(layer, 64, 32);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float riseProgress, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The code gives no opening angle: the jaws part up to a right angle each as the fangs rise.
        float angle = Math.min(riseProgress, 1.0F) * ((float) Math.PI / 2.0F);
        this.upperJaw.rotateAngleZ = angle;
        this.lowerJaw.rotateAngleZ = -angle;
    }

    public void setupAnim(Entity entity, float riseProgress, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.render(entity, riseProgress, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    public BlockRenderType renderType(ResourceLocation texture) {
        return this.getModel(texture);
    }

    public void renderToBuffer(PoseStack poseStack, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        this.renderInto(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
