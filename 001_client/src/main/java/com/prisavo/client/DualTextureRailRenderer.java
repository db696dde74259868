package com.prisavo.client;

/**
 * Draws the pattern over a reef fish (Context, drawn by TropicalFishRenderer): the pattern model of its
 * body shape, a shade larger than the body, tinted with the fish's pattern colour.
 */
public final class DualTextureRailRenderer extends ItemInHandLayer {
    // Blank placeholder art, one pattern texture per body shape.
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[]{
            new ResourceLocation("textures/entity/fish/reef_fish_small_pattern.png"),
            new ResourceLocation("textures/entity/fish/reef_fish_large_pattern.png")};
    private final TetherModel smallModel;
    private final TetherModel largeModel;

    public DualTextureRailRenderer(ItemModelSource renderer, ContextHolder models) {
        super(renderer);
        this.smallModel = new TetherModel(models.bakeLayer(ModelPart.TROPICAL_FISH_SMALL_PATTERN));
        this.largeModel = new TetherModel(models.bakeLayer(ModelPart.TROPICAL_FISH_LARGE_PATTERN));
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        Context fish = (Context) entity;
        // As the body: shape 0 is the small one, any other the large one.
        int shape = fish.getIndex() == 0 ? 0 : 1;
        TetherModel model = shape == 0 ? this.smallModel : this.largeModel;
        float[] colors = fish.getPatternColor();
        renderItemWithOverlay(this.getModel(), model, TEXTURES[shape], poseStack, buffers, light, fish, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTicks, colors[0], colors[1], colors[2]);
    }
}
