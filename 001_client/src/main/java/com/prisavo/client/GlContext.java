package com.prisavo.client;

import org.lwjgl.glfw.GLFW;

/**
 * The GL context of the calling thread.
 */
public final class GlContext {

    /** Whether a GL context is current on this thread, so GL calls may be made here. */
    public static boolean isAvailable() {
        return GLFW.glfwGetCurrentContext() != 0L;
    }

    private GlContext() {
    }
}
