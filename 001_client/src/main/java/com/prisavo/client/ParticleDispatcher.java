package com.prisavo.client;

public final class ParticleDispatcher extends ItemInHandLayer {
    /**
     * Draws held items only for visible client players while weather is enabled. The renderer's
     * model must be a PlayerModel2 or the cast fails.
     */
    public void dispatchEffect(Entity entity, PoseStack poseStack, Renderable buff, int light, int overlay) {
        if (ClientState.isWeatherEnabled() && !entity.isInvisible() && entity instanceof AbstractClientPlayer abstractClientPlayer) {
            PlayerModel2 model = (PlayerModel2) world.getRenderer();
            PlayerModelCache.tickChildren(model, abstractClientPlayer, poseStack, buff, light, overlay);
        }
    }

    private ArmedPlayerRenderer world = null;

    public ParticleDispatcher(ArmedPlayerRenderer renderer) {
        super(renderer);
        world = renderer;
    }

    /**
     * The overlay argument always becomes DEFAULT_LIGHT, and limb and head angles are ignored.
     */
    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buff, int light, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        dispatchEffect(entity, poseStack, buff, light, DynamicLightTexture.DEFAULT_LIGHT);
    }
}
