package com.prisavo.client;

/**
 * The size the window asks for at start (from the launcher), and whether it fills the screen.
 */
public final class ScreenSize {
    public final int width;
    public final int height;
    public final boolean fullscreen;

    public ScreenSize(int width, int height, boolean fullscreen) {
        this.width = width;
        this.height = height;
        this.fullscreen = fullscreen;
    }
}
