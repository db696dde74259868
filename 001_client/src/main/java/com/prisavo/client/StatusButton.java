/*
 * A framebuffer that checks the render-thread state and then sizes itself at construction.
 */
package com.prisavo.client;

public final class StatusButton extends Framebuffer {
	public StatusButton(int width, int height, boolean useDepthStencil, boolean clearError) {
		super(useDepthStencil);
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		resize(width, height, clearError);
	}
}
