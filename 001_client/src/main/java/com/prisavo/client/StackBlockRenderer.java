/*
 * Tooltip component for a single OrderedText with a fixed height of 10. Its width comes from the
 * renderer's glyph measurement, and renderText draws the text at the given position with the
 * passed matrix and buffers.
 */
package com.prisavo.client;

public final class StackBlockRenderer implements TooltipView {
    private final OrderedText block;

    public StackBlockRenderer(OrderedText iblockstate) {
        this.block = iblockstate;
    }

    @Override
    public int getHeight() {
        return 10;
    }

    @Override
    public int getWidth(TextRenderer textrenderer) {
        return textrenderer.measureGlyph(this.block);
    }

    @Override
    public void renderText(TextRenderer textrenderer, int i, int j, Matrix4 matrix4f, RenderBufferManager renderbuffer) {
        textrenderer.drawGlyphPlain(this.block, i, j, -1, true, matrix4f, renderbuffer, false, 0, 15728880);
    }
}
