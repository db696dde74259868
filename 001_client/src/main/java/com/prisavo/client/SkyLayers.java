package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom sky layers (as SkyRenderer): no pack's layers are
 * read, so there is no layer to draw and none that hides the stars.
 */
public final class SkyLayers {
    private SkyLayers() {
    }

    public static void render(Object level, Object celestialRenderer, PoseStack poseStack, float partialTick) {
    }

    public static boolean hidesStars(Object level) {
        return false;
    }
}
