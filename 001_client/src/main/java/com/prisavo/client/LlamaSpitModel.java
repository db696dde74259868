package com.prisavo.client;

// Missing art, blank placeholder: the main part has no cube.
/**
 * The llama spit's model: one "main" part under its root, turned by the look angles it is given.
 */
public final class LlamaSpitModel extends ModelBackedRenderer {
    private static final String MAIN = "main";
    private final PartModel root;
    private final PartModel main;

    public LlamaSpitModel(PartModel root) {
        this.root = root;
        this.main = root.getChild(MAIN);
    }

    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = new RecipeHolder();
        meshDefinition.getRecipes().addChild(MAIN, EffectBuilder.create(), FloatBox.EMPTY);
        // The code gives no texture size; the layer takes 32 by 32.
        return RegionFactory.of(meshDefinition, 32, 32);
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians.
        this.main.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        this.main.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
    }

    public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    public void renderToBuffer(PoseStack poseStack, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        // The colour goes on in the order renderInto hands it to the parts.
        this.renderInto(poseStack, buffer, light, overlay, red, green, blue, alpha);
    }
}
