package com.prisavo.client;

/**
 * The buffer the current framebuffer renderer draws into (ScreenManager hands it on and back).
 * Nothing reads a member of it, so it holds none.
 */
public final class DrawBuffer {
}
