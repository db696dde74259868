/*
 * Renders a primed TNT block that swells and flashes as its fuse runs out. render casts the entity
 * and hands it to renderBlinking, which scales the pose and then passes a flash flag to the static
 * renderWithLight.
 */
package com.prisavo.client;

public final class BlinkingEffectRenderer extends TntRendererBase {

    public void renderBlinking(PrimedTnt tnt, float partialTicks, BlockState state, PoseStack poseStack, Renderable buffer, int light) {
        int i = tnt.getFuse();
        // Scaling only starts in the last 10 ticks, and a fuse of -1 turns it off. For example,
        // fuse 5 with partialTicks 0.5 leaves 5.5, so f = 0.45; squaring twice gives about 0.041,
        // for a scale of about 1.012.
        if (i > -1 && (float) i - partialTicks + 1.0F < 10.0F) {
            float f = 1.0F - ((float) i - partialTicks + 1.0F) / 10.0F;
            f = MathUtils.clampFloat(f, 0.0F, 1.0F);
            f *= f;
            f *= f;
            float f1 = 1.0F + f * 0.3F;
            poseStack.scale(f1, f1, f1);
        }

        // The flash alternates in blocks of 5 ticks: fuse 0–4 and 10–14 flash, while 5–9 do not.
        BlinkingEffectRenderer.renderWithLight(state, poseStack, buffer, light, i > -1 && i / 5 % 2 == 0);
    }

    @Override
    public void render(AbstractMinecart entity, float partialTicks, BlockState state, PoseStack poseStack, Renderable buffer, int light) {
        this.renderBlinking((PrimedTnt) entity, partialTicks, state, poseStack, buffer, light);
    }

    public static void renderWithLight(BlockState state, PoseStack poseStack, Renderable buffer, int light, boolean flash) {
        int k;
        // When flashing, the packed full-brightness value goes into the overlay argument, and
        // light is passed through unchanged.
        if (flash) { k = DynamicLightTexture.packLight(DynamicLightTexture.brightnessToLight(1.0F), 10); } else { k = DynamicLightTexture.DEFAULT_LIGHT; }

        if (ClientState.isOptiFineLoaded() && flash) {
            DebugLabels.setRenderColor(1.0F,1.0F,1.0F,0.5F);
        }
        Minecraft.getInstance().getBlockRenderer().renderBlockItem(state, poseStack, buffer, light, k);
        // The colour is set only when flashing, but it is reset after every render while
        // ClientState's loaded check passes.
        if (ClientState.isOptiFineLoaded()) {
            DebugLabels.setRenderColor(0.0F,0.0F,0.0F,0.0F);
        }
    }

    public BlinkingEffectRenderer(RenderBundle bundle) {
        super(bundle, ModelPart.TNT_MINECART);
    }
}
