/*
 * Text widget that draws one string aligned inside its bounds using the layout's alignment, colour
 * and shadow properties. The raw text width is cached in textWidth at construction and in setText,
 * and sets the default size. The minimum size instead measures the text after
 * DrawUtil.applyTextPrefixes. No background is drawn.
 */
package com.prisavo.client;

import java.awt.Color;

public final class Label extends AbstractWidget {

    private String text;
    private int textWidth;

    public Label(String pMessage, String pName, String... input) {
        // The width is measured with the global client font, while rendering and sizing use
        // state.font.
        this(pMessage, Minecraft.getInstance().font.getWidth(pMessage), pName, input);
    }

    @Override
    public void renderBackground(PoseStack poseStack, int mouseX, int mouseY) {

    }

    @Override
    public Dimensions computeMinSize() {
        String str = DrawUtil.applyTextPrefixes(this.text, this);
        return new Dimensions(state.font.getWidth(str), state.font.lineHeight);
    }

    public String getText() {
        return text;
    }

    public Label(String pMessage, int pWidth, String pName, String... input) {
        super("label", pName, input);
        this.text = pMessage;
        this.textWidth = pWidth;
    }

    @Override
    public void render(PoseStack poseStack, double mouseX, double mouseY) {
        TextAlignment alignmentX = getProperty(LayoutProperty.TEXT_ALIGNMENT);
        VerticalAlignment alignmentY = getProperty(LayoutProperty.VERTICAL_ALIGNMENT);
        Color textColor = getProperty(LayoutProperty.TEXT_COLOR);
        boolean isAdvanced = getProperty(LayoutProperty.TEXT_SHADOW);
        // horizontal offset is measured on the raw text, vertical offset on the line height
        int alignedX = switch (alignmentX) {
            // Width 100 with text 40 wide gives an offset of 30; text wider than the widget gives
            // a negative offset.
            case CENTER -> (this.size.width - state.font.getWidth(this.text)) / 2;
            case RIGHT -> this.size.width - state.font.getWidth(this.text);
            default -> 0;
        };
        int alignedY = switch (alignmentY) {
            // Height 20 with line height 9 gives 11 / 2 + 1 = 6.
            case CENTER -> (this.size.height - state.font.lineHeight) / 2 + 1;
            case BOTTOM -> this.size.height - state.font.lineHeight;
            default -> 0;
        };
        String str = DrawUtil.applyTextPrefixes(this.text, this);
        state.font.drawStringShadowed(poseStack, str, this.x + alignedX, this.y + alignedY, DrawUtil.toArgb(textColor), isAdvanced);
        // Resets the clear colour to opaque white after drawing.
        RenderStateManager.setClearColorSafe(1, 1, 1, 1);
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(this.textWidth, this.state.font.lineHeight);
    }

    public void setText(String name) {
        this.text = name;
        // The cached width is refreshed here so computeDefaultSize follows the new text.
        this.textWidth = Minecraft.getInstance().font.getWidth(name);
    }
}
