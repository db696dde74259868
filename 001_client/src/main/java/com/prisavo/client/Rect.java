/*
 * Holds an integer rectangle, position and size, set in the constructor and only read afterwards
 * through getters.
 */
package com.prisavo.client;

public final class Rect {
    private int x;
    private int height;
    private int width;
    private int y;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.x;
    }

    public int getHeight() {
        return this.height;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }
}
