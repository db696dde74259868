package com.prisavo.client;

/**
 * Static access to the current {@link FramebufferRenderer}.
 */
public final class ScreenManager {

	/**
	 * Sets the current FramebufferRenderer and binds its framebuffer.
	 *
	 * @param renderer the renderer instance
	 */
	public static void setRenderer(final FramebufferRenderer renderer) {
		// renderer must not be null, because getFramebuffer is called on it immediately.
		ScreenManager.renderer = renderer;
		GlStateCache.bindFramebuffer(
			36160,
			ScreenManager.renderer.getFramebuffer());
	}

	public static FramebufferRenderer getRenderer() {
		return renderer;
	}

	public static void setBuffer(final DrawBuffer buffer) {
		// setBuffer, drawRect and getBuffer throw NullPointerException until a renderer has been
		// set.
		renderer.setBuffer(buffer);
	}

	public static void drawRect(final int x, final int y, final int width, final int height, final int color) {
		renderer.drawRect(
			x,
			y,
			width, height,
			color);
	}

	public static DrawBuffer getBuffer() {
		return renderer.getBuffer();
	}

	/**
	 * The current renderer.
	 */
	private static FramebufferRenderer renderer;
}
