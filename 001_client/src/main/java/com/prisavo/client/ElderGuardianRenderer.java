package com.prisavo.client;

/**
 * The elder guardian: the guardian's renderer, beam included, on the elder guardian's model layer
 * and texture.
 */
public final class ElderGuardianRenderer extends GuardianBeamRenderer {
    // The code names no texture for the elder guardian: the entity's id names it.
    public static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/elder_guardian.png");

    public ElderGuardianRenderer(RenderBundle context) {
        super(context, 0.5F, ModelPart.ELDER_GUARDIAN);
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return TEXTURE;
    }
}
