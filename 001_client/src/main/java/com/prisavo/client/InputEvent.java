package com.prisavo.client;

/**
 * A key of the keyboard pressed, released or held, as handed to the input listeners: the GLFW key
 * code and action (1 press, 0 release, 2 repeat).
 */
public final class InputEvent extends ToggleableComponent {
    private static final Registry2 STATE = new Registry2();
    private final int key;
    private final int action;

    public InputEvent(int key, int action) {
        this.key = key;
        this.action = action;
    }

    public int getKey() {
        return this.key;
    }

    public int getAction() {
        return this.action;
    }

    @Override
    public Registry2 createState() {
        return STATE;
    }
}
