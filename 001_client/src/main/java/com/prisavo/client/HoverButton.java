/*
 * Draws a text button with an icon placed right of the label and a red bar along the bottom edge;
 * the bar spans the full width while hovered and is inset otherwise. Hover state is recomputed
 * from the mouse position on every visible render.
 */
package com.prisavo.client;

import java.awt.Color;

public final class HoverButton extends ButtonWidget {
    private int s;

    @Override
    public void renderButton(PoseStack matrixStack, int mouseX, int mouseY,
            float partialTicks) {
        if (this.visible) {
            TextRenderer fontRenderer = Minecraft.getInstance().font;
            String displayString = this.getMessage().getString();
            // The icon is 20 by 18 px at the button's top, with its left edge at the centre plus
            // the full text width minus 25.
            DrawUtils.drawColoredTexture(SkinManager.decodeString(""), this.x + width / 2D + fontRenderer.measureString(displayString)
                    - 25.0, y, 20, 18, Color.WHITE);
            // The label is centred and then moved 15 px left; for x 0, width 100 and text width
            // 40, textX = 50 - 20 - 15 = 15.
            float textX = (this.x + this.width / 2F) - fontRenderer.measureString(displayString) / 2F - 15f;
            // 9 is the font's line height
            fontRenderer.drawStringNoShadow(matrixStack, displayString, textX, (float) this.y + (this.height / 2F - 9 / 2f), Color.WHITE.getRGB());
            // The bounds are half-open, so a mouse exactly at x + width or y + height counts as
            // outside.
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + width
                    && mouseY < this.y + height;
            // underline is inset by 10 px on each side unless hovered
            DrawUtils.drawRect(this.x + (this.hovered ? 0 : 10), this.y + this.height - 2, (this.x - (this.hovered ? 0 : 10) + this.width),
                    this.y + this.height, new Color(255, 14, 16));
        }
    }

    public HoverButton(double x, double y, double widthIn, double heightIn, String text, int size,
            WidgetVisitor onPress) {
        // The int casts truncate toward zero, so 10.9 becomes 10.
        this((int) x, (int) y, (int) widthIn, (int) heightIn, text, size, onPress);
    }

    public HoverButton(int x, int y, int widthIn, int heightIn, String text, int size, WidgetVisitor onPress) {
        super(x, y, widthIn, heightIn, new PlainTextComponent(text), onPress);
        this.s = size;
    }
}
