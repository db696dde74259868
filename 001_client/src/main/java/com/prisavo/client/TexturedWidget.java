package com.prisavo.client;

/**
 * A layout widget that can be clicked: it draws itself with renderExtra and hands a click that
 * falls on it to isHovered, which reports whether the click was used. A widget set not enabled
 * takes no clicks.
 */
public abstract class TexturedWidget extends AbstractWidget implements Renderer2 {
    public TexturedWidget(String id, String name, String... tags) {
        super(id, name, tags);
    }

    public abstract void renderExtra(PoseStack poseStack, double mouseX, double mouseY);

    public abstract boolean isHovered(double mouseX, double mouseY, MouseButton button);

    public void setEnabled(boolean enabled) {
        this.putProperty(LayoutProperty.ENABLED, enabled);
    }

    @Override
    public void render(PoseStack poseStack, double mouseX, double mouseY) {
        this.renderExtra(poseStack, mouseX, mouseY);
    }

    /**
     * A click on the widget.
     */
    @Override
    public void visitPublic(double mouseX, double mouseY, MouseButton button) {
        if ((Boolean)this.getProperty(LayoutProperty.ENABLED)) {
            this.isHovered(mouseX, mouseY, button);
        }
    }
}
