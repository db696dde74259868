package com.prisavo.client;

import org.lwjgl.glfw.GLFW;

/**
 * Hands the window's key and character events to the key bindings (while no screen is open) or to the open screen, and
 * reads and writes the system clipboard. Held keys repeat into a screen only while
 * sendRepeatsToGui is set.
 */
public final class KeyboardHandler {
    private final Minecraft minecraft;
    private final ClipboardHelper clipboard = new ClipboardHelper();
    private boolean sendRepeatsToGui;
    private long window;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setup(long window) {
        this.window = window;
        GlfwInput.setKeyCallbacks(window, (handle, key, scanCode, action, modifiers) -> this.keyPress(key, scanCode, action, modifiers),
                (handle, codePoint, modifiers) -> this.charTyped(codePoint, modifiers));
    }

    private void keyPress(int key, int scanCode, int action, int modifiers) {
        HandlerRegistry.getInstance().dispatch(new InputEvent(key, action));
        Screen2 screen = this.minecraft.screen;
        // Keys reach the bindings while no screen is open; a release always does, so no key stays held.
        if (screen == null || action == GLFW.GLFW_RELEASE) {
            KeyBindingEntry.setKeyState(key, action != GLFW.GLFW_RELEASE);
        }
        if (screen == null) {
            // Escape in a level opens the game menu.
            if (key == GLFW.GLFW_KEY_ESCAPE && action == GLFW.GLFW_PRESS && this.minecraft.level != null) {
                this.minecraft.setScreen(new GameMenuScreen());
            }
            // F3 shows or hides the debug view (the HUD reads it from thirdPersonView).
            if (key == GLFW.GLFW_KEY_F3 && action == GLFW.GLFW_PRESS) {
                this.minecraft.options.thirdPersonView = !this.minecraft.options.thirdPersonView;
            }
            return;
        }
        if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT && this.sendRepeatsToGui) {
            screen.keyPressed(key, scanCode, modifiers);
        } else if (action == GLFW.GLFW_RELEASE) {
            screen.keyReleased(key, scanCode, modifiers);
        }
    }

    private void charTyped(int codePoint, int modifiers) {
        Screen2 screen = this.minecraft.screen;
        if (screen == null) {
            return;
        }
        for (char c : Character.toChars(codePoint)) {
            screen.charTyped(c, modifiers);
        }
    }

    public void setSendRepeatsToGui(boolean sendRepeatsToGui) {
        this.sendRepeatsToGui = sendRepeatsToGui;
    }

    public String getClipboard() {
        // An empty or non-text clipboard is no error worth telling.
        return this.clipboard.getClipboardString(this.window, (error, description) -> {
            if (error != ClipboardHelper.CLIPBOARD_ERROR_CODE) {
                Minecraft.LOGGER.error("Clipboard error {}: {}", error, org.lwjgl.glfw.GLFWErrorCallback.getDescription(description));
            }
        });
    }

    public void setClipboard(String text) {
        this.clipboard.setClipboardString(this.window, text);
    }
}
