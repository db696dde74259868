/*
 * Draws one tooltip section. Implementers report their width and height and may override the two
 * render hooks, which draw nothing by default. forComponent accepts only BundleTooltip data and
 * throws IllegalArgumentException for anything else, while forBlock wraps any text.
 */
package com.prisavo.client;

public interface TooltipView {
    int getHeight();

    default void renderText(final TextRenderer textRenderer, final int x, final int y, final Matrix4 matrices, final RenderBufferManager vertexConsumers) {
    }

    default void renderImage(final TextRenderer textRenderer, final int x, final int y, final PoseStack matrices, final ItemRenderer clientWorld, final int z, final TextureManager textureManager) {
    }

    int getWidth(final TextRenderer textRenderer);

    public static TooltipView forComponent(final TooltipData data) {
        if (data instanceof BundleTooltip) return new BundleContentsRenderer((BundleTooltip) data);

        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    public static TooltipView forBlock(final OrderedText data) {
        return new StackBlockRenderer(data);
    }
}
