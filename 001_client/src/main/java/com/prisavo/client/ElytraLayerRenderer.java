/*
 * Draws an elytra on a living entity wearing the elytra item in its chest slot. renderElytra picks
 * a texture, shifts the pose, copies the parent model's state into its own wings model, animates
 * that model and draws it through a foil-aware buffer.
 */
package com.prisavo.client;

public final class ElytraLayerRenderer extends ItemInHandLayer {
    private static final ResourceLocation ELYTRA_TEXTURE = new ResourceLocation("textures/entity/elytra.png");
    private final WingsModel elytraModel;

    public ElytraLayerRenderer(ItemModelSource parent, ContextHolder models) {
        super(parent);
        this.elytraModel = new WingsModel(models.bakeLayer(ModelPart.ELYTRA_LAYER));
    }

    public ResourceLocation getTexture(ItemStack stack, LivingEntity entity) {
        return ELYTRA_TEXTURE;
    }

    public void renderElytra(PoseStack matrixStack, Renderable iRenderTypeBuffer, int i, LivingEntity entity, float f, float f2, float f3, float f4, float f5, float f6) {
        ResourceLocation resourcelocation;
        ItemStack itemstack;
        if (this.shouldRender(itemstack = entity.getItemBySlot(EquipmentSlot.CHEST), entity)) {
            if (entity instanceof AbstractClientPlayer) {
                AbstractClientPlayer abstractClientPlayerEntity;
                // For players the texture is chosen in this order: the player's own elytra texture
                // when player info is available, then the cape texture when all four cape checks
                // pass, and otherwise the default texture.
                if ((abstractClientPlayerEntity = (AbstractClientPlayer)entity).isPlayerInfoAvailable() && abstractClientPlayerEntity.getElytraLocation() != null) {
                    resourcelocation = abstractClientPlayerEntity.getElytraLocation();
                } else if (abstractClientPlayerEntity.hasCustomCape() && abstractClientPlayerEntity.hasPlayerInfo() && abstractClientPlayerEntity.resolveCapeLocation() != null && abstractClientPlayerEntity.hasPlayerModelPart(PlayerModelPart.CAPE)) {
                    resourcelocation = abstractClientPlayerEntity.resolveCapeLocation();
                } else {
                    resourcelocation = this.getTexture(itemstack, entity);
                    // In legacy mode TextureOverrides may swap the default texture based on the
                    // stack; the same step is repeated for non-players below.
                    if (ClientState.isLegacyMode()) {
                        resourcelocation = TextureOverrides.applyOverride(itemstack, resourcelocation);
                    }
                }
            } else {
                resourcelocation = this.getTexture(itemstack, entity);
                if (ClientState.isLegacyMode()) {
                    resourcelocation = TextureOverrides.applyOverride(itemstack, resourcelocation);
                }
            }
            // Push and pop are paired so the 0.125 shift along z applies only to this draw and not
            // to later layers.
            matrixStack.pushPose();
            matrixStack.translate(0.0, 0.0, 0.125);
            this.getModel().copyTo(this.elytraModel);
            this.elytraModel.animateWings(entity, f, f2, f4, f5, f6);
            // The buffer comes from ItemRenderer.getFoilBuffer, given the armor cutout no-cull
            // render type, a false flag and itemstack.isUsable(), so the stack's state decides
            // which buffer the wings draw into.
            BufferBuilder ivertexbuilder = ItemRenderer.getFoilBuffer(iRenderTypeBuffer, BlockRenderType.getArmorCutoutNoCull(resourcelocation), false, itemstack.isUsable());
            this.elytraModel.renderInto(matrixStack, ivertexbuilder, i, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
            matrixStack.popPose();
        }
    }

    @Override
    public void renderItemModel(PoseStack matrixStack, Renderable iRenderTypeBuffer, int i, Entity entity, float f, float f2, float f3, float f4, float f5, float f6) {
        this.renderElytra(matrixStack, iRenderTypeBuffer, i, (LivingEntity)entity, f, f2, f3, f4, f5, f6);
    }

    public boolean shouldRender(ItemStack stack, LivingEntity entity) {
        // Only the registered ELYTRA item counts; with any other chest item renderElytra draws
        // nothing.
        return stack.isItem(ItemRegistry.ELYTRA);
    }
}
