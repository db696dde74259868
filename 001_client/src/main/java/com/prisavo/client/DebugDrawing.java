package com.prisavo.client;

/**
 * Stand-in for the engine's debug drawing: the boxes, outlines and floating labels the debug
 * renderers place in the world. The engine's renderer is not rebuilt here, so these calls draw
 * nothing; the debug renderers keep their own logic and state.
 */
public final class DebugDrawing {
    private DebugDrawing() {
    }

    public static void renderFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
    }

    public static void renderFilledBox(Object from, Object to, float red, float green, float blue, float alpha) {
    }

    public static void drawFilledBox(BoundingBox box, float red, float green, float blue, float alpha) {
    }

    public static void drawBox(Object from, Object to, float red, float green, float blue, float alpha) {
    }

    public static void drawBlockOutline(Object pos, float scale, float red, float green, float blue, float alpha) {
    }

    public static void renderText(String text, double x, double y, double z, int color) {
    }

    public static void renderFloatingText(String text, double x, double y, double z, int color) {
    }

    public static void renderFloatingText(String text, double x, double y, double z, int color, float scale, boolean centered, float offset, boolean seeThrough) {
    }

    public static void drawText(String text, double x, double y, double z, int color, float scale) {
    }

    public static void drawText(String text, double x, double y, double z, int color, float scale, boolean centered, float offset, boolean seeThrough) {
    }

    public static void drawString(String text, double x, double y, double z, int color) {
    }

    public static void drawString(String text, double x, double y, double z, int color, float scale) {
    }

    public static void drawScaledLabel(Object value, double x, double y, double z, int color, float scale) {
    }

    public static void drawLabel(Object label, double x, double y, double z, int color) {
    }
}
