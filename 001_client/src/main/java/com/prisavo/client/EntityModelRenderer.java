/*
 * Render layer that draws an extra model over an entity with its own texture, but only while the
 * entity reports isActive. Each frame it copies state from the parent model into the held model,
 * runs setupAnim and render on it, then draws it into the buffer resolved for an outlined cutout
 * render type of the texture.
 */
package com.prisavo.client;

public final class EntityModelRenderer extends ItemInHandLayer {
    private final ModelPartState model;
    private final ResourceLocation texture;

    @Override
    public void renderItemModel(final PoseStack matrixStack, final Renderable iRenderTypeBuffer, final int light, final Entity entity, final float swing, final float swingAmount, final float partialTick, final float age, final float yaw, final float pitch) {
        // The entity must implement Activatable, since it is cast without a check; inactive
        // entities draw nothing.
        if (!((Activatable) entity).isActive()) {
            return;
        }

        this.getModel().copyTo(this.model);
        this.model.setupAnim(entity, swing,swingAmount, partialTick);
        this.model.render(entity, swing, swingAmount, age, yaw, pitch);

        final BufferBuilder ivertexbuilder = iRenderTypeBuffer.resolve(BlockRenderType.getEntityCutoutOutlined(this.texture));
        this.model.renderInto(matrixStack, ivertexbuilder, light, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    public EntityModelRenderer(final ItemModelSource iEntityRenderer, final ModelPartState model, final ResourceLocation resourceLocation) {
        super(iEntityRenderer);
        this.model = model;
        this.texture = resourceLocation;
    }
}
