/*
 * Fixed-size textured button: minimum and default size are both width by height, renderExtra draws
 * the texture at message, and isHovered hands the widget to onPress.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public class TextButtonWidget extends TexturedWidget {
    private final int width;
    private final ResourceLocation message;
    private final boolean active;
    private final Consumer onPress;
    private final int height;

    public TextButtonWidget(String message, Consumer onPress, int width, int height, boolean active, String text, String... args) {
        super(ProxyHolder.decodeString(""), text, args);
        this.message = new ResourceLocation(message);
        this.onPress = onPress;
        this.width = width;
        this.height = height;
        this.active = active;
    }

    /**
     * Shows or hides the button: its layout's VISIBLE property, which the container reads.
     */
    public void setVisible(boolean visible) {
        this.putProperty(LayoutProperty.VISIBLE, visible);
    }

    @Override
    public Dimensions computeMinSize() {
        return this.computeDefaultSize();
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(this.width, this.height);
    }

    @Override
    public void renderExtra(PoseStack pose, double mouseX, double mouseY) {
        DrawUtil.bindTexture(this.message);
        // When the pointer is over an active button, the image is drawn 3 pixels higher.
        if (DrawUtil.isPointInWidget(mouseX, mouseY, this) && this.active)
            InGameHud.blitSubRegion(pose, this.x, this.y - 3, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
        else
            InGameHud.blitSubRegion(pose, this.x, this.y, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
    }

    @Override
    public boolean isHovered(double mouseX, double mouseY, MouseButton button) {
        // Fires onPress with this widget and returns true for any position and button.
        this.onPress.accept(this);
        return true;
    }
}
