/*
 * A text button widget. It draws its text, with prefixes applied, centred in its bounds, sizes
 * itself from that text, and hands mouse input to a handler supplied by the caller.
 */
package com.prisavo.client;

import java.util.function.BiFunction;

public class ToggleButton extends TexturedWidget {
    public String text;
    public BiFunction<ToggleButton, MouseButton, Boolean> clickHandler;

    // ----------------------------------------------------------
    // Interface logic.
    // ----------------------------------------------------------

    // Elements.
    @Override
    public void renderExtra(PoseStack matrices, double mouseX, double mouseY) {
        DrawUtil.drawCenteredString(matrices, DrawUtil.applyTextPrefixes(this.text, this), this.x, this.y, this.x + this.size.width, this.y + this.size.height, this.getProperty(LayoutProperty.TEXT_COLOR), this.getProperty(LayoutProperty.TEXT_SHADOW));
    }

    @Override
    public boolean isHovered(double mouseX, double mouseY, MouseButton button) {
        // Returns whatever the handler returns for this widget and mouse button, so the handler
        // runs on every call.
        return this.clickHandler.apply(this, button);
    }

    // ----------------------------------------------------------
    // Init.
    // ----------------------------------------------------------

    @Override
    public Dimensions computeDefaultSize() {
        // Text width plus 10 by line height plus 10; e.g. a 40-pixel label gives a width of 50.
        return new Dimensions(this.state.font.width(DrawUtil.applyTextPrefixes(this.text, this)) + 10, this.state.font.lineHeight + 10);
    }

    @Override
    public Dimensions computeMinSize() {
        // The minimum equals the default, so the button never lays out smaller than its text plus
        // padding.
        return this.computeDefaultSize();
    }

    // ----------------------------------------------------------
    // External methods.
    // ----------------------------------------------------------

    public void setText(String text) {
        // Only the field changes; the next render and size computation read the new text.
        this.text = text;
    }

    // ----------------------------------------------------------
    // Construction.
    // ----------------------------------------------------------

    public ToggleButton(String text, BiFunction<ToggleButton, MouseButton, Boolean> clickHandler, String name, String... classes) {
        super("button-text", name, classes);
        this.text = text;
        this.clickHandler = clickHandler;
    }
}
