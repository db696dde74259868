package com.prisavo.client;

/**
 * The cursor position in window pixels, as the window last reported it.
 */
public final class MouseHandler {
    private double xpos;
    private double ypos;

    public void onMove(double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }

    public double xpos() {
        return this.xpos;
    }

    public double ypos() {
        return this.ypos;
    }
}
