package com.prisavo.client;

/**
 * A screen that shows a button's tooltip late (see TimedActionTicker): it runs the tooltip's
 * drawing after its own widgets are drawn, so the tooltip lies on top of them. A Screen2 that
 * implements it already has the renderTooltip it needs.
 */
public interface TooltipHost {
    void runLater(Runnable task);

    void renderTooltip(PoseStack poseStack, TextNode line, int mouseX, int mouseY);
}
