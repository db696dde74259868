/*
 * Moves text between Java strings and the GLFW clipboard of a window handle. Writing encodes the
 * text as UTF-8 plus a terminating zero byte. Text that fits uses a reused 8192-byte direct
 * buffer; longer text uses off-heap memory that is freed in a finally block. Reading installs the
 * caller's error callback just for the read, then restores the previous one.
 */
package com.prisavo.client;

import com.google.common.base.Charsets;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWErrorCallbackI;
import org.lwjgl.system.MemoryUtil;

public final class ClipboardHelper {

	public static final int CLIPBOARD_ERROR_CODE = 65545;
	private final ByteBuffer clipboardBuffer = BufferUtils.createByteBuffer(8192);

	public void setClipboardString(long handle, String text) {
		byte[] bytes = text.getBytes(Charsets.UTF_8);
		int requiredSize = bytes.length + 1;

		// The comparison is strict and counts the terminator, so 8191 bytes of text (8192
		// required) already takes the allocating path.
		if (requiredSize < clipboardBuffer.capacity()) {
			writeClipboard(handle, clipboardBuffer, bytes);
		} else {
			ByteBuffer byteBuffer = MemoryUtil.memAlloc(requiredSize);

			try {
				writeClipboard(handle, byteBuffer, bytes);
			} finally {
				MemoryUtil.memFree(byteBuffer);
			}
		}
	}

	public String getClipboardString(long handle, GLFWErrorCallbackI errorCallback) {
		// glfwSetErrorCallback returns the callback it replaces, which is kept so it can be put
		// back after the read.
		errorCallback = GLFW.glfwSetErrorCallback(errorCallback);
		String clipboard = GLFW.glfwGetClipboardString(handle);
		// A null clipboard gives an empty string.
		String result = clipboard != null ? CodePointScanner.copyCodePoints(clipboard) : "";
		// Restoring the saved callback hands back the temporary one, which is freed here.
		GLFWErrorCallback callback = GLFW.glfwSetErrorCallback(errorCallback);
		if (callback != null) {
			callback.free();
		}

		return result;
	}

	private static void writeClipboard(long handle, ByteBuffer byteBuffer, byte[] bytes) {
		byteBuffer.clear();
		byteBuffer.put(bytes);
		byteBuffer.put((byte) 0);
		// flip sets the limit just after the zero byte, so GLFW reads exactly the text and its
		// terminator.
		byteBuffer.flip();
		GLFW.glfwSetClipboardString(handle, byteBuffer);
	}
}
