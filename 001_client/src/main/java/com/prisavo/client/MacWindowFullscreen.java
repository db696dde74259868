/*
 * On macOS, looks up the Cocoa window behind a GLFW window handle and sends it a second native
 * message only when that window reports the fullscreen style bit. A zero Cocoa pointer yields an
 * empty Optional, so nothing is sent for it.
 */
package com.prisavo.client;

import ca.weblite.objc.NSObject;

import com.sun.jna.Pointer;

import java.util.Optional;

import org.lwjgl.glfw.GLFWNativeCocoa;

public final class MacWindowFullscreen
{
    // NSWindowStyleMaskFullScreen flag value
    private static final int FULLSCREEN_STYLE_MASK = 1 << 14;

    public static void handleFullScreen(long glfwWindow)
    {
        // Convert GLFW window to NSWindow
        getNativeWindow(glfwWindow)
                // Filter fullscreen windows
                .filter(MacWindowFullscreen::isFullScreen)
                .ifPresent(MacWindowFullscreen::sendWindowMessage);
    }

    /**
     * The reply is read as a number and tested against bit 14; e.g. a mask of 16385 has that bit
     * set and counts as fullscreen.
     */
    private static boolean isFullScreen(final NSObject nativeWindow)
    {
        // Send native message
        final Number value = (Number) nativeWindow.sendRaw(StringDecrypter.decrypt(""));

        // Check for fullscreen style mask
        final long styleMask = value.longValue();

        // Check mask match
        return (styleMask & FULLSCREEN_STYLE_MASK) == FULLSCREEN_STYLE_MASK;
    }

    private static Optional<NSObject> getNativeWindow(long glfwWindow) {
        long nsWindow = GLFWNativeCocoa.glfwGetCocoaWindow(glfwWindow);
        return nsWindow != 0
                ? Optional.of(new NSObject(new Pointer(nsWindow)))
                : Optional.empty();
    }

    private static void sendWindowMessage(final NSObject nativeWindow)
    {
        // Send native message
        nativeWindow.send(StringCipher.decrypt(""));
    }

}
