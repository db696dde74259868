/*
 * Base for layers that draw a model part onto an entity, backed by an ItemModelSource that
 * supplies both the part state and a per-entity texture. Subclasses implement renderItemModel. The
 * static helpers can be used without an instance. renderItemWithOverlay copies a rendered part
 * state into a second state, animates and poses it for the entity, and passes it to
 * renderItemStack. renderItemStack picks the texture, resolves a cutout outlined render layer for
 * it and draws the part with the given tint.
 */
package com.prisavo.client;

public abstract class ItemInHandLayer {
    public abstract void renderItemModel(PoseStack matrices, Renderable vertexConsumers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch);

    private final ItemModelSource model;

    public static void renderItemStack(ModelPartState state, ResourceLocation img, PoseStack matrices, Renderable vertexConsumers, int light, LivingEntity entity, float red, float green, float blue) {
        // A texture set on the part state takes priority, and the image passed in is used only
        // when that texture is null.
        ResourceLocation modelPartImg = state.texture != null ? state.texture : img;
        BlockRenderType mainLayer = BlockRenderType.getEntityCutoutOutlined(modelPartImg);
        // Alpha is fixed at 1.0, so only red, green and blue vary. The overlay coordinates come
        // from the entity with a fixed 0.0 argument.
        state.renderInto(matrices, vertexConsumers.resolve(mainLayer), light, LivingEntityRenderer.getOverlayCoords(entity, 0.0F), red,green,blue,  1.0F);
    }

    public ModelPartState getModel() {
        return this.model.getRenderer();
    }

    public ResourceLocation getItemModel(Entity entity) {
        return this.model.createModel(entity);
    }

    public ItemInHandLayer(ItemModelSource model) {
        this.model = model;
    }

    public static void renderItemWithOverlay(ModelPartState rendered, ModelPartState original, ResourceLocation texture, PoseStack matrixStack, Renderable vertexConsumers, int light, LivingEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, float tickDelta, float red, float green, float blue) {
        // Hidden entities draw nothing, and the target state is left unchanged.
        if (!entity.isHidden()) {
            // The rendered pose is copied into the target before animating, so setupAnim and
            // render start from it rather than from stale values.
            rendered.copyTo(original);
            original.setupAnim(entity, limbAngle, limbDistance, tickDelta);
            original.render(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
            renderItemStack(original, texture, matrixStack, vertexConsumers, light, entity, red, green, blue);
        }

    }
}
