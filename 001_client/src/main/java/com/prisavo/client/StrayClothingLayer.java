package com.prisavo.client;

/**
 * The stray's clothes: a second, slightly larger bow-carrying humanoid model (the STRAY_OUTER_LAYER
 * bake) drawn over the stray in the pose of the stray's own model, with its own texture.
 */
public final class StrayClothingLayer extends ItemInHandLayer {
    // The code names no texture for the clothes; a plain name beside the stray's own texture.
    private static final ResourceLocation STRAY_CLOTHES_LOCATION = new ResourceLocation("textures/entity/skeleton/stray_overlay.png");
    private final BowArmorLayer layerModel;

    public StrayClothingLayer(ItemModelSource parent, ContextHolder models) {
        super(parent);
        this.layerModel = new BowArmorLayer(models.bakeLayer(ModelPart.STRAY_OUTER_LAYER));
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Untinted: the clothes keep their texture's colours.
        renderItemWithOverlay(this.getModel(), this.layerModel, STRAY_CLOTHES_LOCATION, poseStack, buffers, light, (LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTick, 1.0F, 1.0F, 1.0F);
    }
}
