/*
 * Draws horse armor as an extra layer over an entity's model. renderItemModel casts the entity to
 * ArmoredEntity and hands off to renderArmor. When the armor stack holds a HorseArmorSkin item,
 * renderArmor poses its own armor model to match the parent model, tints it and draws it with the
 * armor's texture.
 */
package com.prisavo.client;

public final class ArmorLayerRenderer extends ItemInHandLayer {
    private final HorseModel armorModel;

    public ArmorLayerRenderer(ItemModelSource parent, ContextHolder models) {
        super(parent);
        this.armorModel = new HorseModel(models.bakeLayer(ModelPart.ARMOR_LAYER));
    }

    @Override
    public void renderItemModel(PoseStack matrixStack, Renderable iRenderTypeBuffer, int i, Entity entity, float f, float f2, float f3, float f4, float f5, float f6) {
        this.renderArmor(matrixStack, iRenderTypeBuffer, i, (ArmoredEntity)entity, f, f2, f3, f4, f5, f6);
    }

    public void renderArmor(PoseStack matrixStack, Renderable iRenderTypeBuffer, int i, ArmoredEntity entity, float f, float f2, float f3, float f4, float f5, float f6) {
        float f13;
        float f12;
        float f11;
        ItemStack itemstack;
        if ((itemstack = entity.getArmorItem()).getItem() instanceof HorseArmorSkin) {
            HorseArmorSkin horsearmoritem = (HorseArmorSkin)itemstack.getItem();
            ((HorseModel)this.getModel()).copyTo(armorModel);
            // The parent model's state is copied into the armor model first, so the animation and
            // visibility calls start from the body this layer sits on.
            armorModel.setupAnimations(entity, f, f2, f3);
            armorModel.applyVisibility(entity, f, f2, f4, f5, f6);
            if (horsearmoritem instanceof IntSetting) {
                int j = ((IntSetting)horsearmoritem).getColor(itemstack);
                // Unpacks a 0xRRGGBB color into 0..1 channels; for example, 0xFF8000 gives red
                // 1.0, green 128/255 ≈ 0.502 and blue 0.0.
                f11 = (float)(j >> 16 & 0xFF) / 255.0f;
                f12 = (float)(j >> 8 & 0xFF) / 255.0f;
                f13 = (float)(j & 0xFF) / 255.0f;
            } else {
                f11 = f12 = (f13 = 1.0f);
            }
            BufferBuilder ivertexbuilder = iRenderTypeBuffer.resolve(BlockRenderType.getEntityCutoutOutlined(horsearmoritem.getTexture()));
            armorModel.renderInto(matrixStack, ivertexbuilder, i, DynamicLightTexture.DEFAULT_LIGHT, f11, f12, f13, 1.0f);
        }
    }
}
