package com.prisavo.client;

import java.awt.Rectangle;
import java.util.List;

/**
 * Draws the tooltip of the button under the mouse on an options screen. Once the mouse has rested
 * near one spot for a moment, the provider's lines for the hovered button are drawn in the box the
 * provider places on the screen.
 */
public final class TooltipRenderer {
    // The code gives no delay, slack or colours: the mouse rests within 5 px for 700 ms; the box is
    // dark and see-through, the lines light grey, 11 px apart.
    private static final long DELAY_MS = 700L;
    private static final int SLACK = 5;
    private final Screen2 screen;
    private final TooltipProvider provider;
    private int lastMouseX;
    private int lastMouseY;
    private long restingSince;

    public TooltipRenderer(Screen2 screen, TooltipProvider provider) {
        this.screen = screen;
        this.provider = provider;
    }

    public void renderTooltips(PoseStack poseStack, int mouseX, int mouseY, List<AbstractButtonWidget> elements) {
        if (Math.abs(mouseX - this.lastMouseX) > SLACK || Math.abs(mouseY - this.lastMouseY) > SLACK) {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.restingSince = System.currentTimeMillis();
            return;
        }
        if (System.currentTimeMillis() < this.restingSince + DELAY_MS) {
            return;
        }
        AbstractButtonWidget button = ListScreen.findHoveredElement(mouseX, mouseY, elements);
        if (button == null) {
            return;
        }
        String[] lines = this.provider.getTooltip(button, mouseX);
        if (lines == null) {
            return;
        }
        Rectangle box = this.provider.getBounds(this.screen, mouseX, mouseY);
        DrawHelper.fill(poseStack, box.x, box.y, box.x + box.width, box.y + box.height, 0xE0000000);
        for (int i = 0; i < lines.length; ++i) {
            this.screen.font.drawShadow(poseStack, lines[i], box.x + 5, box.y + 5 + i * 11, 0xDDDDDD);
        }
    }
}
