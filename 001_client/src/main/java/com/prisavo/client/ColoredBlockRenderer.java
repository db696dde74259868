package com.prisavo.client;

/**
 * A render layer that only renders for entities that are visible or floating.
 */
public final class ColoredBlockRenderer extends DualItemInHandLayer {
    public final IllusionerRenderer blockModel;

    public ColoredBlockRenderer(IllusionerRenderer blockModel,
            ItemModelSource context) {
        super(context);
        this.blockModel = blockModel;
    }

    /**
     * Casts the entity and delegates to
     * {@link #renderIfVisible(PoseStack, Renderable, int, LivingEntity, float, float, float, float, float, float)}.
     */
    public void renderItem(PoseStack matrices, Renderable vertexConsumers, int i,
            LivingEntity livingEntity, float f, float g, float h, float j, float k, float l) {
        renderIfVisible(matrices, vertexConsumers, i, livingEntity, f, g, h, j, k, l);
    }

    /**
     * Casts the entity and delegates to
     * {@link #renderIfVisible(PoseStack, Renderable, int, LivingEntity, float, float, float, float, float, float)}.
     */
    @Override
    public void renderItemModel(PoseStack matrices, Renderable vertexConsumers, int i,
            Entity entity, float f, float g, float h, float j, float k, float l) {
        // The entity is the one the renderer draws, a living one.
        renderIfVisible(matrices, vertexConsumers, i, (LivingEntity) entity, f, g, h, j, k, l);
    }

    /**
     * Renders through the superclass only if the entity is visible or floating.
     */
    public void renderIfVisible(PoseStack a, Renderable a1, int a2, LivingEntity a3, float a4, float a5,
            float a6, float a7, float a8, float a9) {
        if (a3.isVisible() || a3.isNoGravity()) {
            // The superclass method is called directly, because renderItem here would route back
            // through this override.
            super.renderBoth(a, a1, a2, a3, a4, a5, a6, a7, a8, a9);
        }
    }
}
