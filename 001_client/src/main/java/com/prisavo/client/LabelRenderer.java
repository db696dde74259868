/*
 * Keeps timed, colored labels keyed by block position and draws each live one as a block outline
 * with optional floating text. addLabel stores a label with an expiry time and replaces any label
 * already at that position, render discards expired labels before drawing, and postRender empties
 * the map whatever the expiry times.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.BiConsumer;

public final class LabelRenderer implements Renderer {
    private final Map labels = Maps.newHashMap();
    private static final float SCALE = 0.02F;

    @Override
    public void postRender() {
        this.labels.clear();
    }

    private void renderLabel(BlockPos pos, TimedColor label) {
        // The render state set up here is undone at the end by clearBuffers and disableBlend.
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setBlendFuncSeparate(BlendFactor.SOURCE_FACTOR, BlendTarget.DEST_FACTOR, BlendFactor.SOURCE_ALPHA, BlendTarget.DEST_ALPHA);
        RenderStateManager.setClearColorSafe(0, 1, 0, 0.75f);
        RenderStateManager.resetViewport();
        DebugDrawing.drawBlockOutline(pos, SCALE, label.getRed(), label.getGreen(), label.getBlue(), label.getAlpha());
        if (!label.name.isEmpty()) {
            // The text is centered over the block, 1.2 above its base: position (3, 64, -2) puts
            // it at (3.5, 65.2, -1.5).
            double x = pos.getX() + 0.5;
            double y = pos.getY() + 1.2;
            double z = pos.getZ() + 0.5;
            DebugDrawing.drawText(label.name, x, y, z, -1, 0.01f, true, 0.0f, true);
        }

        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    @Override
    public void render(PoseStack poseStack, Renderable buffer, double cameraX, double cameraY, double cameraZ) {
        long now = Util.getMillis();
        // drop labels whose display time has run out
        this.labels.entrySet().removeIf(entry -> now > ((TimedColor) ((Map.Entry) entry).getValue()).timestamp);
        this.labels.forEach((BiConsumer<BlockPos, TimedColor>) this::renderLabel);
    }

    public void addLabel(BlockPos pos, int color, String name, int duration) {
        // The stored timestamp is an expiry time, and render keeps the label until the clock is
        // strictly past it.
        this.labels.put(pos, new TimedColor(color, name, Util.getMillis() + (long) duration));
    }
}
