/*
 * Callback interface with no-op defaults. Four handlers take a position and a mouse button, and
 * one takes a position and a delta, so implementors override only what they need.
 */
package com.prisavo.client;

public interface Renderer2 {
    default void visitDefault(double x, double y, MouseButton button) {
    }

    default void visitPublic(double x, double y, MouseButton button) {
    }

    default void visitThrows(double x, double y, MouseButton button) {
    }

    default void visitStatic(double x, double y, MouseButton button) {
    }

    default void visitContinue(double mouseX, double mouseY, double delta) {
    }
}
