package com.prisavo.client;

public final class CaveSpiderRenderer2 extends SpiderRenderer {
    private static final ResourceLocation TEXTURE6 = new ResourceLocation("textures/entity/spider/cave_spider.png");
    /**
     * The same factor scales both the shadow and the model, e.g. a shadow radius r becomes 0.7r.
     */
    private static final float SCALE = 0.7F;

    public ResourceLocation getTextureLocation(DifficultyEffectMob pEntity) {
        return TEXTURE6;
    }


    public CaveSpiderRenderer2(RenderBundle dispatcher) {
        super(dispatcher, ModelPart.CAVE_SPIDER);
        this.shadowRadius *= SCALE;
    }

    @Override
    public ResourceLocation getSpiderTexture(SpiderEntity pEntity) {
        // The entity is cast, so any entity that is not a DifficultyEffectMob throws
        // ClassCastException.
        return this.getTextureLocation((DifficultyEffectMob) pEntity);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getTextureLocation((DifficultyEffectMob) entity);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTick) {
        this.applyScale((DifficultyEffectMob) entity, poseStack, partialTick);
    }

    public void applyScale(DifficultyEffectMob pLivingEntity, PoseStack pMatrixStack, float pPartialTickTime) {
        // Uniform scale on all axes; the partial tick is not used.
        pMatrixStack.scale(SCALE, SCALE, SCALE);
    }
}
