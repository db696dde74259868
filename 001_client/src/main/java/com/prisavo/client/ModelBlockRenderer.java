/*
 * Render layer that draws an extra model pass for a living entity through an ItemDrawer baked from
 * the SLIME_OUTER layer. renderItemModel casts the entity to LivingEntity and forwards to
 * renderBlock. renderBlock chooses the outline or the default render type, copies the parent
 * model's state into the drawer, animates it and draws it in white at full alpha.
 */
package com.prisavo.client;

public final class ModelBlockRenderer extends ItemInHandLayer {
    private final ModelPartState modelRenderer;
    
    public ModelBlockRenderer(ItemModelSource model, ContextHolder bakery) {
        super(model);
        // Animation and drawing go through this drawer, built from the slime outer layer.
        modelRenderer = new ItemDrawer(bakery.bakeLayer(ModelPart.SLIME_OUTER));
    }

    @Override
    public void renderItemModel(PoseStack stack, Renderable bufferIn, int packedLightIn, Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float partialTicks) {
        // Casts without a check, so a non-living entity throws ClassCastException.
        renderBlock(stack, bufferIn, packedLightIn, (LivingEntity)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTicks);
    }    
    
     public void renderBlock(PoseStack poseStack, Renderable buffer, int light, LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float partialTicks) {
        // invisible entities are only drawn when they should show an outline
        boolean flag = Minecraft.getInstance().shouldEntityAppearGlowing(entity) && entity.isInvisible();
        if (!entity.isInvisible() || flag) {
            BufferBuilder model;
            if (flag) {
                model = buffer.resolve(RenderLayers.outlineLayer(getItemModel(entity)));
            } else {
                model = buffer.resolve(RenderLayers.defaultLayer(getItemModel(entity)));
            }
            ((ItemDrawer)getModel()).copyTo(modelRenderer);
            modelRenderer.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks);
            modelRenderer.render(entity, limbSwing, limbSwingAmount, headYaw, headPitch, partialTicks);
            modelRenderer.renderInto( poseStack, model, light, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
