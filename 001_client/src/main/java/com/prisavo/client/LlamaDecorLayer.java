package com.prisavo.client;

/**
 * The decor drawn over a llama's coat (the LLAMA_DECOR layer, a slightly inflated llama model).
 * The code holds no carpet for a llama, so only the trader llama wears decor: its own texture,
 * named after TraderLlamaDecorType's "trader_llama_decor" (blank placeholder art).
 */
public final class LlamaDecorLayer extends ItemInHandLayer {
    private static final ResourceLocation TRADER_DECOR_TEXTURE = new ResourceLocation("textures/entity/llama/trader_llama_decor.png");
    private final LlamaModel decorModel;

    public LlamaDecorLayer(ItemModelSource renderer, ContextHolder modelSet) {
        super(renderer);
        this.decorModel = new LlamaModel(modelSet.bakeLayer(ModelPart.LLAMA_DECOR));
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffers, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity.getType() == EntityType.TRADER_LLAMA) {
            // The decor takes the body's pose and is drawn untinted.
            renderItemWithOverlay(this.getModel(), this.decorModel, TRADER_DECOR_TEXTURE, poseStack, buffers, light, (LivingEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, partialTicks, 1.0F, 1.0F, 1.0F);
        }
    }
}
