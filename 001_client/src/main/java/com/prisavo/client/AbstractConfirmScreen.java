package com.prisavo.client;

import org.lwjgl.glfw.GLFW;

/**
 * A button that is pressed by a left click or, while it has focus, by Enter or Space.
 */
public abstract class AbstractConfirmScreen extends AbstractButtonWidget {
    public AbstractConfirmScreen(int x, int y, int width, int height, TextNode message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress();
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (this.active && this.visible && (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_KP_ENTER)) {
            this.playClickSound(Minecraft.getInstance().getSoundManager());
            this.onPress();
            return true;
        }
        return false;
    }
}
