package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * OpenGL error checks around a shader uniform upload.
 */
public final class I18n {
    /**
     * Set while a shader pass is drawn in which item frames show no items (ItemFrameRenderer);
     * off otherwise.
     */
    public static boolean hideFrameItems;

    /**
     * Reads and drops the pending error flag, so the next check only sees what follows it.
     */
    public static void clearError() {
        GL11.glGetError();
    }

    /**
     * Returns the pending OpenGL error, 0 if there is none, and logs it with the given name.
     */
    public static int checkError(String name) {
        int error = GL11.glGetError();
        if (error != 0) {
            ShaderLog.errorFormatted("OpenGL error %s at %s", error, name);
        }
        return error;
    }
}
