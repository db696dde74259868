package com.prisavo.client;

/**
 * Draws into one framebuffer (ScreenManager binds it when the renderer is made current): it keeps
 * the framebuffer's id, the buffer it hands its drawing to, and fills rectangles with a colour.
 */
public class FramebufferRenderer {
    private final int framebuffer;
    private DrawBuffer buffer;

    public FramebufferRenderer(int framebuffer) {
        this.framebuffer = framebuffer;
    }

    public int getFramebuffer() {
        return this.framebuffer;
    }

    public void setBuffer(DrawBuffer buffer) {
        this.buffer = buffer;
    }

    public DrawBuffer getBuffer() {
        return this.buffer;
    }

    /** Fills width by height pixels from (x, y) with the colour (ARGB). */
    public void drawRect(int x, int y, int width, int height, int color) {
        DrawHelper.fill(new PoseStack(), x, y, x + width, y + height, color);
    }
}
