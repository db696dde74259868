package com.prisavo.client;

/**
 * Draws an endermite with its segmented model.
 */
public final class EndermiteRenderer extends LivingEntityRenderer {
    /** Plain path (the code gives none); missing art, no image behind it. */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/endermite.png");
    /** The shadow size EndermiteRenderer2 registers the endermite with. */
    private static final float SHADOW_RADIUS = 0.3F;

    public EndermiteRenderer(RenderBundle context) {
        super(context, new SegmentedModel(context.getModel(ModelPart.ENDERMITE)), SHADOW_RADIUS);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
