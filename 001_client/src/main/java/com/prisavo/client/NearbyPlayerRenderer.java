/*
 * Renders a cat with a collar layer added on top of the model. The generic LivingEntity and Entity
 * overrides cast to Cat and forward to the Cat-typed methods, which add to the superclass
 * transforms. Those additions are a 0.8 scale and, when getTailSway is positive, a shift and a
 * roll around Z that grow with it. An extra sideways shift applies if a sneaking player is nearby.
 */
package com.prisavo.client;

public final class NearbyPlayerRenderer extends AbstractTetherRenderer {

    public NearbyPlayerRenderer(RenderBundle RenderBundle) {
        super(RenderBundle, new PoseAnimator(RenderBundle.getModel(ModelPart.CAT)), 0.4F);
        this.addLayer(new CatCollarLayer(this, RenderBundle.getModelSet()));
    }

    public ResourceLocation getRenderData(Cat pEntity) {
        return pEntity.getTexture();
    }

    public void scaleRender(Cat pLivingEntity, PoseStack pMatrixStack, float pPartialTickTime) {
        super.prepareTransform(pLivingEntity, pMatrixStack, pPartialTickTime);
        pMatrixStack.scale(0.8F, 0.8F, 0.8F);
    }

    public void renderWithNearbyPlayers(Cat pLivingEntity, PoseStack pMatrixStack, float pAgeInTicks, float pRotationYaw, float pPartialTicks) {
        super.applyRotations(pLivingEntity, pMatrixStack, pAgeInTicks, pRotationYaw, pPartialTicks);
        float f = pLivingEntity.getTailSway(pPartialTicks);
        // Everything below is skipped at zero sway; at f=0.5 the pose first moves by (0.2, 0.075,
        // 0.05).
        if (f > 0.0F) {
            pMatrixStack.translate(0.4F * f, 0.15F * f, 0.1F * f);
            pMatrixStack.mulPose(Vector3f.UNIT_Z.asSegment(MathUtils.lerpAngle(f, 0.0F, 90.0F)));
            BlockPos blockpos = pLivingEntity.getBlockPos();
            // Searches the cat's block expanded by 2 in every direction. The first sneaking player
            // found adds 0.15*f on X and ends the loop, so several sneaking players still shift
            // the pose only once.
            for(Player player : pLivingEntity.level.getEntitiesOfClassDefault(Player.class, new BoundingBox(blockpos).inflate(2.0D, 2.0D, 2.0D))) {
                if (player.isSneaking()) {
                    pMatrixStack.translate(0.15F * f, 0.0D, 0.0D);
                    break;
                }
            }
        }
    }

    @Override
    public ResourceLocation createModel(Entity pEntity) {
        return this.getRenderData((Cat)pEntity);
    }

    /**
     * The cast is unchecked, so a non-Cat entity throws ClassCastException here.
     */
    @Override
    public void prepareTransform(LivingEntity pLivingEntity, PoseStack pMatrixStack, float pPartialTickTime) {
        this.scaleRender((Cat)pLivingEntity, pMatrixStack, pPartialTickTime);
    }

    @Override
    public void applyRotations(LivingEntity pLivingEntity, PoseStack pMatrixStack, float pAgeInTicks, float pRotationYaw, float pPartialTicks) {
        this.renderWithNearbyPlayers((Cat)pLivingEntity, pMatrixStack, pAgeInTicks, pRotationYaw, pPartialTicks);
    }
}
