package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's extra render passes (terrain end, block outline, debug
 * lines and the hand drawn into the engine's buffers). The engine is not rebuilt (see
 * DebugLabels), so these passes have nothing of their own to draw.
 */
public final class ShadersRender {
    private ShadersRender() {
    }

    public static void endTerrain() {
    }

    public static void beginOutline() {
    }

    public static void endOutline() {
    }

    public static void beginDebug() {
    }

    public static void prepareHand() {
    }

    public static void renderHand(GameRenderer gameRenderer, PoseStack poseStack, EntityCamera camera, float partialTicks) {
    }
}
