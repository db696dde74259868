/*
 * A particle that draws a guardian model, turning and fading over its 30-tick lifetime. It renders
 * straight into its own buffer source and flushes at once, rather than writing into the builder it
 * is handed.
 */
package com.prisavo.client;

public final class OrbEntity extends Particle {
    private final Model model;
    private final BlockRenderType EYE_RENDER_TYPE = BlockRenderType.getEntityTranslucentDefault(ElderGuardianRenderer.TEXTURE);

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.CUSTOM;
    }

    public OrbEntity(ClientLevel world, double x, double y, double z) {
        super(world, x, y, z);
        model = new GuardianModel(Minecraft.getInstance().getEntityModels().bakeLayer(ModelPart.ORB_MODEL));
        roll = 0.0F;
        lifetime = 30;
    }

    @Override
    public void render(BufferBuilder buffer, EntityCamera camera, float partialTicks) {
        // f runs from 0 at spawn to 1 once age reaches lifetime, so the argument to
        // fastSinUnwrapped goes from 0 to π over the particle's life.
        float f = ((float) age + partialTicks) / (float) lifetime;
        float alpha = 0.05F + 0.5F * MathUtils.fastSinUnwrapped(f * (float) Math.PI);
        PoseStack matrixStack = new PoseStack();
        matrixStack.mulPose(camera.getModelViewMatrix());
        // The X-axis rotation argument moves from -60 at f = 0 to 90 at f = 1.
        matrixStack.mulPose(Vector3f.UNIT_X.asSegment(150.0F * f - 60.0F));
        matrixStack.scale(-1.0F, -1.0F, 1.0F);
        matrixStack.translate(0.0D, -1.1009999513626099D, 1.5D);
        RenderBufferManager bufferSource = Minecraft.getInstance().getRenderBuffers().getBlockCache();
        BufferBuilder ivertexbuilder = bufferSource.resolve(EYE_RENDER_TYPE);
        model.renderInto(matrixStack, ivertexbuilder, 15728880, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, alpha);
        // Flushing here makes the model draw within this render call.
        bufferSource.flushAll();
    }
}
