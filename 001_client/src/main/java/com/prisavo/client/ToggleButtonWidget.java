/*
 * Shows a toggle button drawn from the shared widgets texture, with its region chosen by state.
 * Its state flips when its handler accepts a press.
 */
package com.prisavo.client;

import java.util.function.Function;

public class ToggleButtonWidget extends TexturedWidget {
    public boolean toggled;
    public Function onPress;

    public ToggleButtonWidget(boolean initialState, Function handler, String tooltipKey, String... args) {
        super("button-toggle", tooltipKey, args);
        toggled = initialState;
        onPress = handler;
    }

    public ToggleButtonWidget(Function handler, String tooltipKey, String... args) {
        this(true, handler, tooltipKey, args);
    }

    public void setToggled(boolean state) {
        toggled = state;
    }

    public boolean isToggled() {
        return toggled;
    }

    @Override
    public void renderExtra(PoseStack poseStack, double mouseX, double mouseY) {
        DrawUtil.bindTexture(AbstractButtonWidget.WIDGETS_TEXTURE);
        // The texture's u offset is 0 when toggled and 20 otherwise, which matches the 20x20
        // minimum size.
        DrawUtil.drawTexture(poseStack,
                x,
                y,
                (toggled) ? 0 : 20,
                0,
                size.width,
                size.height);
    }

    @Override
    public Dimensions computeMinSize() {
        return new Dimensions(20, 20);
    }

    @Override
    public Dimensions computeDefaultSize() {
        return size;
    }

    @Override
    public boolean isHovered(double mouseX, double mouseY, MouseButton button) {
        // Passes this widget to onPress, flips toggled only when that returns true, and always
        // reports true; a non-Boolean result fails the cast.
        if((Boolean) onPress.apply(this)) {
            toggled = !toggled;
        }
        return true;
    }

}
