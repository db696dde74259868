package com.prisavo.client;

/**
 * Draws an enderman with the humanoid player-style model baked from the enderman layer, as
 * EndermanRendererProvider builds it.
 */
public final class EndermanRenderer extends LivingEntityRenderer {
    /** Plain path (the code gives none); missing art, no image behind it. */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/enderman.png");
    /** The shadow size EndermanRendererProvider registers the enderman with. */
    private static final float SHADOW_RADIUS = 0.5F;

    public EndermanRenderer(RenderBundle context) {
        super(context, new PlayerModel(context.getModel(ModelPart.ENDERMAN)), SHADOW_RADIUS);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
