package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom sky, which draws extra sky layers from resource
 * packs. The engine is not rebuilt (see DebugLabels) and no pack's layers are read, so there is
 * no extra layer to draw over the game's sky.
 */
public final class SkyRenderer {
    private SkyRenderer() {
    }

    public static void renderSky(Object level, Object celestialRenderer, PoseStack poseStack, float partialTicks) {
    }
}
