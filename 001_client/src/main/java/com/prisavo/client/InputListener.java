/*
 * Implementers can override only the callbacks they need; each boolean default returns false and
 * mouseMoved has an empty body.
 */
package com.prisavo.client;

/**
 * Mouse and keyboard input callbacks; every default ignores the event.
 */
public interface InputListener {

    default boolean mouseClicked(double d, double d2, int n) {
        return false;
    }

    default boolean keyReleased(int n, int n2, int n3) {
        return false;
    }

    default  boolean mouseScrolled(double d, double d2, double d3) {
        return false;
    }

    default void mouseMoved(double d, double d2) {
    }

    default boolean changeFocus(boolean bl) {
        return false;
    }

    default boolean mouseHovered(double d, double d2) {
        return false;
    }

    default boolean mouseReleased(double d, double d2, int n) {
        return false;
    }

    default boolean keyPressed(int n, int n2, int n3) {
        return false;
    }

    default boolean charTyped(char c, int n) {
        return false;
    }

    default boolean mouseDragged(double d, double d2, int n, double d3, double d4) {
        return false;
    }
}
