/*
 * Renders wither skeletons with their own model parts, a single fixed texture and a 1.2 scale
 * applied in prepareTransform.
 */
package com.prisavo.client;

public final class WitherSkeletonRenderer extends SkeletonRenderer {
    private static final ResourceLocation TEXTURE2 = new ResourceLocation("textures/entity/skeleton/wither_skeleton.png");

    public WitherSkeletonRenderer(RenderBundle manager) {
        super(manager, ModelPart.WITHER_SKELETON, ModelPart.WITHER_SKELETON_INNER_ARMOR, ModelPart.WITHER_SKELETON_OUTER_ARMOR);
    }

    @Override
    public ResourceLocation getTexture(AbstractSkeleton entity) {
        return TEXTURE2;
    }

    @Override
    public ResourceLocation getDefaultTexture(EquippedMob entity) {
        // Delegates to getTexture, so all texture paths agree. The casts throw for entities that
        // are not AbstractSkeleton.
        return this.getTexture((AbstractSkeleton)entity);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        // The model lookup returns the same texture, cast the same way as in getDefaultTexture.
        return this.getTexture((AbstractSkeleton)entity);
    }

    public void scale(AbstractSkeleton entity, PoseStack stack, float partialTickTime) {
        // A uniform 1.2 makes the model 20 percent larger on every axis, and partialTickTime does
        // not affect it.
        stack.scale(1.2F, 1.2F, 1.2F);
    }

    @Override
    public void prepareTransform(LivingEntity entity, PoseStack stack, float partialTickTime) {
        this.scale((AbstractSkeleton)entity, stack, partialTickTime);
    }
}
