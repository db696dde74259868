/*
 * Renderer registration for the zoglin entity type with a default shadow of 0.7.
 */
package com.prisavo.client;

public final class ZoglinRenderer
extends EntityRegistration {
    @Override
    public TexturedModelHolder createRenderer(Model entity5, float f) {
        EntityRenderDispatcher entityRendererDispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        ZoglinRenderer2 zoglinRenderer = new ZoglinRenderer2(entityRendererDispatcher.getModelSet());
        // The renderer is built from the dispatcher's model set, then its model is replaced by the
        // given one, which must be a HoglinModel, and its shadow radius by f.
        zoglinRenderer.model = (HoglinModel)entity5;
        zoglinRenderer.shadowRadius = f;
        return zoglinRenderer;
    }

    public ZoglinRenderer() {
        super(EntityType.ZOGLIN, "zoglin", 0.7f);
    }
}
