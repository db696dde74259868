package com.prisavo.client;

import org.lwjgl.glfw.GLFW;

/**
 * A button with a handle that slides along it. The value runs from 0 at the left end to 1 at the
 * right; moving the handle by mouse or with the arrow keys changes it, and each change is applied
 * and shown in the label.
 */
public abstract class SliderButton extends AbstractButtonWidget {
    public double value;

    public SliderButton(int x, int y, int width, int height, TextNode message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * Hands the value on to what the slider sets.
     */
    public abstract void applyValue();

    /**
     * Shows the value in the label.
     */
    public abstract void updateMessage();

    @Override
    public void accept(FeedbackSender output) {
        this.updateNarration(output);
    }

    /**
     * The track is drawn from the plain button row; the handle shows hover and focus.
     */
    @Override
    public int getYImage(boolean beHovered) {
        return 0;
    }

    /**
     * The handle, 8 pixels wide, at the value's place along the track.
     */
    @Override
    public void renderExtra(PoseStack poseStack, Minecraft mc, int mouseX, int mouseY) {
        int row = (this.isHoveredOrFocused() ? 2 : 1) * 20;
        int handleX = this.x + (int) (this.value * (double) (this.width - 8));
        this.blitAtOffset(poseStack, handleX, this.y, 0, 46 + row, 4, 20);
        this.blitAtOffset(poseStack, handleX + 4, this.y, 196, 46 + row, 4, 20);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.setValueFromMouse(mouseX);
    }

    @Override
    public void onDrag(double mouseX, double mouseY, double deltaX, double deltaY) {
        this.setValueFromMouse(mouseX);
        super.onDrag(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        super.playClickSound(Minecraft.getInstance().getSoundManager());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        boolean left = keyCode == GLFW.GLFW_KEY_LEFT;
        if (left || keyCode == GLFW.GLFW_KEY_RIGHT) {
            // One step moves the handle by one pixel.
            double step = left ? -1.0D : 1.0D;
            this.setValue(this.value + step / (double) (this.width - 8));
        }
        return false;
    }

    private void setValueFromMouse(double mouseX) {
        this.setValue((mouseX - (double) (this.x + 4)) / (double) (this.width - 8));
    }

    private void setValue(double value) {
        double old = this.value;
        this.value = MathUtils.clampDouble(value, 0.0D, 1.0D);
        if (old != this.value) {
            this.applyValue();
        }
        this.updateMessage();
    }
}
