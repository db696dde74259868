package com.prisavo.client;

/**
 * The hover state of one button's delayed tooltip (see TimedActionTicker): how long the mouse has
 * been over the button, in frame time, the tooltip it then shows and the text the narrator reads.
 */
public final class TooltipState {
    public float hoverTime;
    public final TextNode tooltip;
    public final TextNode narration;

    public TooltipState(TextNode tooltip, TextNode narration) {
        this.tooltip = tooltip;
        this.narration = narration;
    }

    /**
     * Draws the tooltip on its host at the mouse position.
     */
    public static void renderTooltip(TooltipHost host, PoseStack poseStack, TextNode tooltip, int mouseX, int mouseY) {
        host.renderTooltip(poseStack, tooltip, mouseX, mouseY);
    }
}
