/*
 * Draws multi-line text labels above map columns on every render call, from a snapshot that is
 * refreshed on a timer. The snapshot's clientInfo map supplies the base text per column, and its
 * future, once finished, supplies extra text appended for the same key. When the source's block
 * model renderer is null, the snapshot is dropped and nothing is drawn until a later refresh finds
 * one.
 */
package com.prisavo.client;

import java.util.Map;

import javax.annotation.Nullable;

public final class FloatingTextRenderer implements Renderer {
    private final int maxDistance = 12;

    public final Minecraft source;
    @Nullable
    private ChunkInfoSnapshot cache;

    /**
     * Nanosecond timestamp of the last refresh attempt; it is set even when no snapshot results,
     * so a null renderer is retried only after the interval passes.
     */
    private double lastUpdate = Double.MIN_VALUE;

    public FloatingTextRenderer(Minecraft source) {
        this.source = source;
    }

    @Override
    public void render(PoseStack poseStack, Renderable renderable, double camX, double camY, double camZ) {
        final double d0 = Util.getNanos();
        // rebuild the snapshot at most every three seconds
        if (d0 - lastUpdate > 3_000_000_000D) {
            lastUpdate = d0;
            IntegratedServer blockRenderer = source.getBlockModelRenderer();
            if (blockRenderer != null) {
                cache = new ChunkInfoSnapshot(this, blockRenderer, camX, camZ);
            } else {
                cache = null;
            }
        }
        if (cache != null) {
            RenderStateManager.clearDepthBuffer();
            RenderStateManager.setDefaultBlend();
            RenderStateManager.setLineWidth(2.0F);
            RenderStateManager.resetViewport();
            RenderStateManager.setDepthWrite(false);

            // getNow(null) gives null while the future is pending, so early frames show only the
            // clientInfo text.
            Map<ColumnPos, String> map = (Map<ColumnPos, String>) this.cache.future.getNow(null);
            final double scale = source.window.getGuiScale() * 0.85;

            for(Map.Entry<ColumnPos, String> entry : ((Map<ColumnPos, String>) cache.clientInfo).entrySet()) {
                ColumnPos key = entry.getKey();
                String value = entry.getValue();
                if (map != null) {
                    value += map.get(key);
                }

                String[] astring = value.split("\n");
                int i2 = 0;

                for(String s : astring) {
                    double d1 = PackedSectionPos.toBlockWithOffset(key.blockX, 8);
                    // Each line sits two units below the previous one, starting at the scaled GUI
                    // factor: with a GUI scale of 2, scale is 1.7 and three lines land at 1.7,
                    // -0.3 and -2.3.
                    double d2 = scale + i2;
                    double d3 = PackedSectionPos.toBlockWithOffset(key.blockZ, 8);
                    DebugDrawing.drawString(s, d1, d2, d3, -1, 0.15F);
                    i2 -= 2;
                }
            }

            RenderStateManager.setDepthWrite(true);
            RenderStateManager.clearBuffers();
            RenderStateManager.disableBlend();
        }


    }
}
