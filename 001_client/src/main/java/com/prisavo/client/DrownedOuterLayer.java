package com.prisavo.client;

/**
 * The drowned's outer layer: a second model baked from the drowned's outer-layer part, posed like
 * the drowned's own model and drawn over it with the outer-layer texture (no art ships for it:
 * the missing-texture placeholder shows until it does).
 */
public final class DrownedOuterLayer extends ItemInHandLayer {
    private static final ResourceLocation OUTER_LAYER = new ResourceLocation("textures/entity/zombie/drowned_outer_layer.png");
    private final SpearThrowAnimator model;

    public DrownedOuterLayer(ItemModelSource parent, ContextHolder models) {
        super(parent);
        this.model = new SpearThrowAnimator(models.bakeLayer(ModelPart.DROWNED_OUTER_LAYER));
    }

    @Override
    public void renderItemModel(PoseStack matrices, Renderable vertexConsumers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (this.getModel() instanceof BipedModel) {
            ((BipedModel) this.getModel()).copyPropertiesTo(this.model);
        }

        renderItemStack(this.model, OUTER_LAYER, matrices, vertexConsumers, light, (LivingEntity) entity, 1.0F, 1.0F, 1.0F);
    }
}
