/*
 * Renders a turtle-model entity with one fixed texture. Every render entry point casts to
 * TravelingMob and goes through renderScaled. That method halves the shadow radius for babies,
 * draws through the parent's renderTether, and then restores the radius, so the shared
 * shadowRadius field changes only for the length of one draw.
 */
package com.prisavo.client;

public final class BigSeaTurtleRenderer extends AbstractTetherRenderer {

    private static final ResourceLocation TEXTURE;

    static {
        TEXTURE = new ResourceLocation("textures/entity/turtle/big_sea_turtle.png");
    }

    public ResourceLocation getTexture(TravelingMob _elder_e) {
        return TEXTURE;
    }

    public BigSeaTurtleRenderer(RenderBundle _context) {
        super(_context, new TurtleModel(_context.getModel(ModelPart.TURTLE)), 0.7f);
    }

    @Override
    public void renderEntity(LivingEntity _living_e, float r, float g, PoseStack poseStack, Renderable multiBufferSource, int _packed_light) {
        renderScaled((TravelingMob) _living_e, r, g, poseStack, multiBufferSource, _packed_light);
    }

    @Override
    public ResourceLocation createModel(Entity _e) {
        return getTexture((TravelingMob) _e);
    }

    @Override
    public void render(Entity entity, float f, float g, PoseStack poseStack, Renderable multiBufferSource, int _packed_light) {
        renderScaled((TravelingMob) entity, f, g, poseStack, multiBufferSource, _packed_light);
    }

    @Override
    public void renderTether(EquippedMob _living_e, float r, float g, PoseStack poseStack, Renderable multiBufferSource, int _packed_light) {
        renderScaled((TravelingMob) _living_e, r, g, poseStack, multiBufferSource, _packed_light);
    }

    /**
     * This calls super.renderTether rather than this class's renderTether, because the override
     * comes straight back here and would recurse. Example: a baby with the 0.7 base radius is
     * drawn with 0.35.
     */
    public void renderScaled(TravelingMob _entity, float r, float g, PoseStack poseStack, Renderable multiBufferSource, int _packed_light) {
        float savedShadowRadius = shadowRadius;
        if (_entity.isBaby()) {
            shadowRadius *= 0.5F;
        }
        // The finally block puts the saved radius back even if drawing throws, so one baby cannot
        // leave later entities with a shrunken shadow.
        try {
            super.renderTether(_entity, r, g, poseStack, multiBufferSource, _packed_light);
        } finally {
            shadowRadius = savedShadowRadius;
        }
    }
}
