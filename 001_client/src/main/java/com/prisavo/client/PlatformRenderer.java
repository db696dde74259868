/*
 * Renders a FusedBomb entity as the TNT block state with a 0.5 shadow. The model swells during the
 * last ten ticks of the fuse and switches the light flag every five fuse ticks, and the parent
 * renderer then draws its own part.
 */
package com.prisavo.client;

public final class PlatformRenderer extends AbstractMobRenderer {
    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getRenderType((FusedBomb)entity);
    }

    public ResourceLocation getRenderType(FusedBomb entity) {
        return MaterialTexture.TEXTURE;
    }

    public PlatformRenderer(RenderBundle renderManager) {
        super(renderManager);
        this.shadowRadius = 0.5F;
    }

    @Override
    public void render(Entity entity, float pitch, float tickDelta, PoseStack matrices, Renderable vertexConsumerProvider, int light) {
        this.renderPlatform((FusedBomb)entity, pitch, tickDelta, matrices, vertexConsumerProvider, light);
    }

    public void renderPlatform(FusedBomb entity, float pitch, float tickDelta, PoseStack matrices, Renderable vertexConsumers, int light) {
        matrices.pushPose();
        matrices.translate(0.0, 0.5, 0.0);
        int i = entity.getFuse();
        // grows slightly during the last ten ticks of the fuse
        if((float)i - tickDelta + 1.0F < 10.0F) {
            // f goes from 0 to 1 as the remaining fuse falls to zero and is raised to the fourth
            // power, so the growth stays small until the end. For example, fuse 5 with tickDelta
            // 0.5 gives f = 0.45, f to the fourth is about 0.041, and the scale is about 1.012.
            float f = 1.0F - ((float)i - tickDelta + 1.0F) / 10.0F;
            f = MathUtils.clampFloat(f, 0.0F, 1.0F);
            f = f * f;
            f = f * f;
            float g = 1.0F + f * 0.3F;
            matrices.scale(g, g, g);
        }

        // The translation happens inside the -90 degree turn, and the +90 turn then restores the
        // original orientation.
        matrices.mulPose(Vector3f.UNIT_Y.asSegment(-90.0F));
        matrices.translate(-0.5, -0.5, 0.5);
        matrices.mulPose(Vector3f.UNIT_Y.asSegment(90.0F));
        // The flag is true for fuse values 0 to 4, 10 to 14 and so on.
        BlinkingEffectRenderer.renderWithLight(Blocks.TNT.defaultBlockState(), matrices, vertexConsumers, light, i / 5 % 2 == 0);
        // The pose is popped first so the parent render is not affected by the scale and offsets.
        matrices.popPose();
        super.render(entity, pitch, tickDelta, matrices, vertexConsumers, light);
    }
}
