package com.prisavo.client;

import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLCapabilities;

/**
 * Whether the graphics driver lacks framebuffer objects, which Framebuffer needs (without them it
 * clears itself and makes none): neither GL 3.0 nor a framebuffer-object extension. The answer is
 * read from the GL capabilities once a thread with the context asks, and kept.
 */
public final class Platform {
    private static volatile Boolean unsupported;

    private Platform() {
    }

    public static boolean isUnsupported() {
        Boolean known = unsupported;
        if (known != null) {
            return known;
        }
        GLCapabilities capabilities;
        try {
            capabilities = GL.getCapabilities();
        } catch (IllegalStateException e) {
            // No context on this thread: nothing is known yet, so nothing is refused.
            return false;
        }
        known = !(capabilities.OpenGL30 || capabilities.GL_ARB_framebuffer_object || capabilities.GL_EXT_framebuffer_object);
        unsupported = known;
        return known;
    }
}
