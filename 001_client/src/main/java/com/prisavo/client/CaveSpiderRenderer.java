package com.prisavo.client;

public final class CaveSpiderRenderer extends SpiderRenderer {
    private static final ResourceLocation TEXTURE6 = new ResourceLocation("textures/entity/spider/cave_spider.png");
    /**
     * The same factor scales both the shadow and the model, e.g. a shadow radius r becomes 0.7r.
     */
    private static final float SCALE = 0.7F;

    public ResourceLocation getTextureLocation(PoisonousMob pEntity) {
        return TEXTURE6;
    }


    public CaveSpiderRenderer(RenderBundle dispatcher) {
        super(dispatcher, ModelPart.CAVE_SPIDER);
        this.shadowRadius *= SCALE;
    }

    @Override
    public ResourceLocation getSpiderTexture(Spider pEntity) {
        // The entity is cast, so any entity that is not a PoisonousMob throws
        // ClassCastException.
        return this.getTextureLocation((PoisonousMob) pEntity);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getTextureLocation((PoisonousMob) entity);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTick) {
        this.applyScale((PoisonousMob) entity, poseStack, partialTick);
    }

    public void applyScale(PoisonousMob pLivingEntity, PoseStack pMatrixStack, float pPartialTickTime) {
        // Uniform scale on all axes; the partial tick is not used.
        pMatrixStack.scale(SCALE, SCALE, SCALE);
    }
}
