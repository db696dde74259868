package com.prisavo.client;

/**
 * Keyboard listener of a widget screen: WidgetScreen hands every typed character and every key
 * press to its handlers and to each child that implements this.
 */
public interface PaletteListener {
    /**
     * A character was typed, with the modifier bits held at the time.
     */
    void setKeyed(char c, int modifiers);

    /**
     * A key was pressed: GLFW key code, scan code and modifier bits.
     */
    void setRgb(int keyCode, int scanCode, int modifiers);
}
