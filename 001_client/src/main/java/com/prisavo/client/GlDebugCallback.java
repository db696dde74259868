package com.prisavo.client;

import org.lwjgl.opengl.GLDebugMessageCallbackI;

/**
 * A receiver of the driver's GL debug messages (the library's callback shape, under the client's
 * name); GlInfo.ignore takes one.
 */
public interface GlDebugCallback extends GLDebugMessageCallbackI {
}
