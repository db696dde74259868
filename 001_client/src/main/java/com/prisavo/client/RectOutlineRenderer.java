/*
 * Reads a button widget's width and height through SyncedSliderWidget, and fills an array of
 * rectangles in one ARGB colour as a single batched draw.
 */
package com.prisavo.client;

/**
 * Utility for drawing rectangles as filled quads using the engine's position-colour
 * vertex pipeline.
 */
public final class RectOutlineRenderer {
    public static int getOwnCount(AbstractButtonWidget buttonWidget) {
        return SyncedSliderWidget.widthOf(buttonWidget);
    }

    public static int getFalseCount(AbstractButtonWidget buttonWidget) {
        return SyncedSliderWidget.heightOf(buttonWidget);
    }

    /**
     * The widget's width, as getOwnCount.
     */
    public static int getWidth(AbstractButtonWidget buttonWidget) {
        return getOwnCount(buttonWidget);
    }

    /**
     * The widget's height, as getFalseCount.
     */
    public static int getHeight(AbstractButtonWidget buttonWidget) {
        return getFalseCount(buttonWidget);
    }
    public static void fillRects(Matrix4 matrix, Rect[] rectangles, int argb) {
        // Each channel is masked after shifting, so a negative int such as 0x80FF0000 still yields
        // alpha 128/255 ≈ 0.50, red 1.0, green 0 and blue 0.
        float alpha = (float) (argb >> 24 & 255) / 255.0f;
        float red = (float) (argb >> 16 & 255) / 255.0f;
        float green = (float) (argb >> 8 & 255) / 255.0f;
        float blue = (float) (argb & 255) / 255.0f;
        VertexBuilder buffer = BufferPool.getInstance().getBuffer();
        // Render state and the position-colour shader are set before begin, so every quad in the
        // batch draws with the same blending.
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.resetViewport();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
        buffer.begin(DrawMode.POSITION_COLOR, ShapeTables.positionColorFormat);
        for (int i = 0; i < rectangles.length; i++) {
            Rect rect = rectangles[i];
            // Null entries in the array are skipped and add no vertices.
            if (rect != null) {
                int left = rect.getX();
                int top = rect.getY();
                // The rectangle's width and height values are taken as the x and y of its second
                // corner. The swaps then make left ≥ right and top ≥ bottom, so the four vertices
                // always follow the same winding.
                int right = rect.getWidth();
                int bottom = rect.getHeight();
                if (left < right) {
                    int swap = left;
                    left = right;
                    right = swap;
                }
                if (top < bottom) {
                    int swap = top;
                    top = bottom;
                    bottom = swap;
                }
                buffer.pos(matrix, (float) left, (float) bottom, 0.0F).color(red, green, blue, alpha).endVertex();
                buffer.pos(matrix, (float) right, (float) bottom, 0.0F).color(red, green, blue, alpha).endVertex();
                buffer.pos(matrix, (float) right, (float) top, 0.0F).color(red, green, blue, alpha).endVertex();
                buffer.pos(matrix, (float) left, (float) top, 0.0F).color(red, green, blue, alpha).endVertex();
            }
        }
        // All quads are uploaded once after the loop. Afterwards, blending is turned off and the
        // buffers are cleared.
        buffer.finishPrimitive();
        BufferUploader.uploadOnRenderThread(buffer);
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }
}
