/*
 * Draws experience orbs as camera-facing, colour-pulsing quads taken from a 4x4 grid in one
 * texture, then lets the base renderer draw its extras. The orb's size tier selects the grid cell,
 * and its age drives a sine-based tint that can be replaced by a cycling custom colour. Block
 * light is raised so orbs stay bright.
 */
package com.prisavo.client;

public final class ExperienceOrbRenderer extends AbstractMobRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/experience_orb.png");
    private static final BlockRenderType RENDER_TYPE = BlockRenderType.getItemEntityTranslucentCull(TEXTURE);

    /**
     * Every vertex gets alpha 128, the default overlay, packed light m and an upward normal.
     */
    private static void addVertex(BufferBuilder vertexConsumer, Matrix4 matrix4f, RotationMatrix3 matrix3f, float f, float g, int i, int j, int k, float h, float l, int m) {
        vertexConsumer.vertex(matrix4f, f, g, 0.0f)
                .color(i, j, k, 128)
                .uv(h, l)
                .overlayCoords(DynamicLightTexture.DEFAULT_LIGHT).uv2(m)
                .normal(matrix3f, 0.0f, 1.0f, 0.0f)
                .endVertex();
    }

    public ExperienceOrbRenderer(RenderBundle context) {
        super(context);
        this.shadowRadius = 0.15f;
        this.shadowStrength = 0.75f;
    }

    public void renderOrb(ExperienceOrb orb, float f, float g, PoseStack matrixStack, Renderable vertexConsumerProvider, int i) {
        int tier;
        matrixStack.pushPose();
        // The tier selects a 16-pixel cell in a 64-pixel sheet, at column tier % 4 and row tier /
        // 4. For example, tier 5 gives u and v both running from 0.25 to 0.5.
        float j = ((tier = orb.getSizeTier()) % 4 * 16 + 0) / 64.0f;
        float k = (tier % 4 * 16 + 16) / 64.0f;
        float l = (tier / 4 * 16 + 0) / 64.0f;
        float m = (tier / 4 * 16 + 16) / 64.0f;
        float n = 1.0f;
        float o = 0.5f;
        float p = 0.25f;
        float q = 255.0f;
        float r = (orb.tickCount + g) / 2.0f;
        if (ClientState.isRenderRegions()) {
            r = CustomColors.wrapHue(r);
        }
        // Red swings from 0 to 255 with sin(r) and green stays at 255. Blue is phase-shifted by
        // 4π/3 and scaled by 0.1, so it stays within 0 to 51.
        int s = (int) (((MathUtils.fastSinUnwrapped(r + 0.0f) + 1.0f) * 0.5f) * 255.0f);
        int t = 255;
        int u = (int) (((MathUtils.fastSinUnwrapped(r + 4.1887903f) + 1.0f) * 0.1f) * 255.0f);
        matrixStack.translate(0.0, 0.10000000149011612, 0.0);
        // Copying the camera rotation and then turning 180° around Y keeps the quad facing the
        // viewer.
        matrixStack.mulPose(dispatcher.cameraRotation());
        matrixStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0f));
        float w = 0.3f;
        matrixStack.scale(0.3f, 0.3f, 0.3f);
        BufferBuilder vertexConsumer = vertexConsumerProvider.resolve(RENDER_TYPE);
        PoseEntry entry = matrixStack.last();
        Matrix4 matrix4f = entry.getFirst();
        RotationMatrix3 matrix3f = entry.getSecond();
        int radius1 = s;
        int alpha = t;
        int radius2 = u;
        if (ClientState.isRenderRegions()) {
            int color = CustomColors.cyclingColor(r);
            // A negative cycling colour keeps the sine tint; otherwise the three bytes of 0xRRGGBB
            // replace it.
            if (color >= 0) {
                radius1 = color >> 16 & 0xFF;
                alpha = color >> 8 & 0xFF;
                radius2 = color >> 0 & 0xFF;
            }
        }
        ExperienceOrbRenderer.addVertex(vertexConsumer, matrix4f, matrix3f, -0.5f, -0.25f, radius1, alpha, radius2, j, m, i);
        ExperienceOrbRenderer.addVertex(vertexConsumer, matrix4f, matrix3f, 0.5f, -0.25f, radius1, alpha, radius2, k, m, i);
        ExperienceOrbRenderer.addVertex(vertexConsumer, matrix4f, matrix3f, 0.5f, 0.75f, radius1, alpha, radius2, k, l, i);
        ExperienceOrbRenderer.addVertex(vertexConsumer, matrix4f, matrix3f, -0.5f, 0.75f, radius1, alpha, radius2, j, l, i);
        matrixStack.popPose();
        super.render(orb, f, g, matrixStack, vertexConsumerProvider, i);
    }

    @Override
    public void render(Entity entity, float f, float g, PoseStack matrixStack, Renderable vertexConsumerProvider, int i) {
        this.renderOrb((ExperienceOrb) entity, f, g, matrixStack, vertexConsumerProvider, i);
    }

    @Override
    public ResourceLocation createModel(Entity object) {
        return this.getTexture((ExperienceOrb) object);
    }

    @Override
    public int getBlockLight(Entity orb, BlockPos blockPos) {
        return this.getBlockLight((ExperienceOrb) orb, blockPos);
    }

    public int getBlockLight(ExperienceOrb experienceOrbEntity, BlockPos blockPos) {
        // Adds 7 to block light and clamps the result to 15, so light 10 gives 15 and light 0
        // gives 7.
        return MathUtils.clampInt(super.getBlockLight(experienceOrbEntity, blockPos) + 7, 0, 15);
    }

    public ResourceLocation getTexture(ExperienceOrb experienceOrbEntity) {
        return TEXTURE;
    }
}
