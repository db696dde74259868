/*
 * Draws a TargetSeekingMob as a tumbling shulker-bullet model with a faint, enlarged halo, at a
 * block light fixed at 15. renderSpark interpolates the entity's rotation by partialTick and spins
 * the pose over time. It draws the model with its own render type, then again 1.5 times larger
 * into a translucent buffer at alpha 0.15, and restores the pose stack before the base renderer
 * runs. The overrides cast to TargetSeekingMob, so the renderer must only be used for that entity
 * type.
 */
package com.prisavo.client;

public final class SparkRenderer
        extends AbstractMobRenderer {
    private static final ResourceLocation SPARK_TEXTURE;
    private final ShulkerBulletModel model;
    private static final BlockRenderType glowTexture;

    public void renderSpark(final TargetSeekingMob entity, final float entityYaw, final float partialTick, final PoseStack poseStack, final Renderable buffers, final int packedLight) {
        poseStack.pushPose();
        // Yaw and pitch are interpolated between their previous-tick and current values by
        // partialTick, and both feed the model setup below.
        final float bright = MathUtils.lerpWrappedAngle(entity.yRotO, entity.getYRot(), partialTick);
        final float angle = MathUtils.lerpFloat(partialTick, entity.xRotO, entity.getXRot());
        // Adding partialTick lets the spin advance between ticks; with tickCount 10 and
        // partialTick 0.5, time is 10.5.
        final float time = entity.tickCount + partialTick;
        poseStack.translate(0.0, 0.15000000596046448, 0.0);
        // Y swings by sin(0.1t)·180°, X by cos(0.1t)·180° and Z by sin(0.15t)·360°, so the tumble
        // never settles on one axis.
        poseStack.mulPose(Vector3f.UNIT_Y.asSegment(MathUtils.fastSinUnwrapped(time * 0.1f) * 180.0f));
        poseStack.mulPose(Vector3f.UNIT_X.asSegment(MathUtils.fastCos(time * 0.1f) * 180.0f));
        poseStack.mulPose(Vector3f.UNIT_Z.asSegment(MathUtils.fastSinUnwrapped(time * 0.15f) * 360.0f));
        // The negative X and Y factors mirror the model while halving its size.
        poseStack.scale(-0.5f, -0.5f, 0.5f);
        this.model.render(entity, 0.0f, 0.0f, 0.0f, bright, angle);
        final BufferBuilder buffer = buffers.resolve(this.model.getModel(SparkRenderer.SPARK_TEXTURE));
        this.model.renderInto(poseStack, buffer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 1.0f);
        // Larger translucent glow pass around the spark
        poseStack.scale(1.5f, 1.5f, 1.5f);
        // The earlier scale stays on the stack, so the glow draws at 0.75 of the model's size (0.5
        // × 1.5).
        final BufferBuilder glowBuffer = buffers.resolve(SparkRenderer.glowTexture);
        this.model.renderInto(poseStack, glowBuffer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0f, 1.0f, 1.0f, 0.15f);
        // Popping before super.render hands the base renderer the stack untransformed.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public void render(final Entity entity, final float bright, final float angle, final PoseStack matrices, final Renderable layer, final int light) {
        this.renderSpark((TargetSeekingMob) entity, bright, angle, matrices, layer, light);
    }

    @Override
    public ResourceLocation createModel(final Entity entity) {
        return this.getSparkTexture((TargetSeekingMob) entity);
    }

    public SparkRenderer(final RenderBundle ctx) {
        super(ctx);
        this.model = new ShulkerBulletModel(ctx.getModel(ModelPart.SHULKER_BULLET));
    }

    @Override
    public int getBlockLight(final Entity entity, final BlockPos pos) {
        return this.getSparkLight((TargetSeekingMob) entity, pos);
    }

    public ResourceLocation getSparkTexture(final TargetSeekingMob entity) {
        return SparkRenderer.SPARK_TEXTURE;
    }

    public int getSparkLight(final TargetSeekingMob entity, final BlockPos pos) {
        // Returns 15 for every position, so the light level where the spark stands is ignored.
        return 15;
    }

    static {
        SPARK_TEXTURE = new ResourceLocation("textures/entity/shulker/spark.png");
        // This relies on SPARK_TEXTURE being assigned on the line above.
        glowTexture = BlockRenderType.getEntityTranslucentDefault(SparkRenderer.SPARK_TEXTURE);
    }
}
