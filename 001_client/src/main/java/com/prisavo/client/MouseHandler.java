package com.prisavo.client;

/**
 * The cursor position in window pixels, as the window last reported it. While the client plays in
 * a level with no screen open the cursor is grabbed (hidden and held in the window): its moves turn
 * the player, its buttons reach the key bindings bound to them and its wheel moves the hotbar
 * selection.
 */
public final class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;
    /** The cursor's move since the player was last turned, in window pixels. */
    private double accumulatedDX;
    private double accumulatedDY;
    /** Wheel turns not yet spent on whole hotbar steps. */
    private double accumulatedScroll;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(double x, double y) {
        if (this.mouseGrabbed) {
            this.accumulatedDX += x - this.xpos;
            this.accumulatedDY += y - this.ypos;
        }
        this.xpos = x;
        this.ypos = y;
    }

    public double xpos() {
        return this.xpos;
    }

    public double ypos() {
        return this.ypos;
    }

    public boolean isMouseGrabbed() {
        return this.mouseGrabbed;
    }

    /**
     * A button pressed or released: the key bindings bound to it follow.
     */
    public void onPress(int button, boolean down) {
        KeyBindingEntry.setKeyState(KeyNames.MOUSE.fromCode(button), down);
    }

    /**
     * The wheel in a level: each whole step (scaled by the wheel sensitivity, or one a notch when
     * the scroll is discrete) moves the hotbar selection one slot, wheel up to the left, round
     * the bar; the server is told.
     */
    public void onScroll(double yOffset) {
        ClientPlayer player = this.minecraft.player;
        if (player == null || player.isSpectator()) {
            return;
        }
        GameOptions options = this.minecraft.options;
        this.accumulatedScroll += (options.discreteMouseScroll ? Math.signum(yOffset) : yOffset) * options.mouseWheelSensitivity;
        int steps = (int) this.accumulatedScroll;
        if (steps == 0) {
            return;
        }
        this.accumulatedScroll -= steps;
        int size = PlayerInventory.getHotbarSize();
        player.getInventory().selected = Math.floorMod(player.getInventory().selected - steps, size);
        this.minecraft.gameMode.sendHeldItemChange(player.getInventory().selected);
    }

    /**
     * Hides the cursor and holds it in the window, centred; its moves from then on turn the player.
     */
    public void grabMouse() {
        if (this.mouseGrabbed) {
            return;
        }
        this.mouseGrabbed = true;
        this.centre(GlfwInput.CURSOR_DISABLED);
    }

    /**
     * Shows the cursor again, centred in the window, for a screen.
     */
    public void releaseMouse() {
        if (!this.mouseGrabbed) {
            return;
        }
        this.mouseGrabbed = false;
        this.centre(GlfwInput.CURSOR_NORMAL);
    }

    private void centre(int cursorMode) {
        Window window = this.minecraft.getWindow();
        this.xpos = window.getWidth() / 2.0D;
        this.ypos = window.getHeight() / 2.0D;
        GlfwInput.setCursorPos(window.getHandle(), cursorMode, this.xpos, this.ypos);
        this.accumulatedDX = 0.0D;
        this.accumulatedDY = 0.0D;
    }

    /**
     * Turns the player by the cursor's move since the last frame, scaled by the mouse
     * sensitivity (at the default, one pixel is 0.15 degrees) and upside down when the mouse is
     * inverted; the tutorial sees the same move.
     */
    public void turnPlayer() {
        double dx = this.accumulatedDX;
        double dy = this.accumulatedDY;
        this.accumulatedDX = 0.0D;
        this.accumulatedDY = 0.0D;
        ClientPlayer player = this.minecraft.player;
        if (!this.mouseGrabbed || player == null || dx == 0.0D && dy == 0.0D) {
            return;
        }
        GameOptions options = this.minecraft.options;
        double scale = 0.2D + options.mouseSensitivity * 1.6D;
        dx *= scale;
        dy *= options.invertMouse ? -scale : scale;
        this.minecraft.getTutorial().onCursor(dx, dy);
        player.turn(dx, dy);
    }
}
