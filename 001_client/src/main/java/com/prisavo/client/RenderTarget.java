/*
 * Creates a color and depth render target at the first GridSize from GridSize.forDimensions for
 * which both attachments can be allocated. The constructor runs init directly on the render
 * thread, and otherwise hands it to runOnRenderThread. init calls selectFormat, which probes each
 * candidate size. It then attaches both textures, records the chosen size as width and height,
 * checks the framebuffer status and unbinds the framebuffer.
 */
package com.prisavo.client;

import java.nio.IntBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class RenderTarget extends Framebuffer {
	/**
	 * Shared by the shader code that loads its sources for this target.
	 */
	public static final Logger LOGGER = LogManager.getLogger();
	public static final int HEIGHT = 480;
	public static final int WIDTH = 854;
	/**
	 * Same dimensions as WIDTH and HEIGHT.
	 */
	public static final GridSize SIZE = new GridSize(854, 480);

	public RenderTarget(int framebufferWidthIn, int framebufferHeightIn) {
		super(true);
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		if (!RenderStateManager.isRenderThread()) {
			int f = framebufferWidthIn;
			int g = framebufferHeightIn;
			RenderStateManager.runOnRenderThread(() -> {
				init(f, g);
			});
		} else {
			init(framebufferWidthIn, framebufferHeightIn);
		}
	}

	/**
	 * Returns true unless texImage2D raised error 1285, the out-of-memory code named in
	 * selectFormat's exception. The result of the first checkError is ignored.
	 */
	private boolean isTextureIncomplete(GridSize size) {
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		GlStateCache.checkError();
		GlStateCache.bindTexture(this.colorTextureId);
		GlStateCache.texImage2D(3553, 0, 32856, size.width, size.height, 0, 6408, 5121, (IntBuffer) null);
		int i = GlStateCache.checkError();
		if (i == 1285) {
			return false;
		} else {
			return true;
		}
	}

	private void init(int framebufferWidthIn, int framebufferHeightIn) {
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		final GridSize framebufferSize = this.selectFormat(framebufferWidthIn, framebufferHeightIn);
		this.framebufferId = GlStateCache.genFramebuffer();
		GlStateCache.bindFramebuffer(36160, this.framebufferId);

		GlStateCache.bindTexture(this.colorTextureId);
		GlStateCache.texParameteri(3553, 10241, 9728);
		GlStateCache.texParameteri(3553, 10240, 9728);
		GlStateCache.texParameteri(3553, 10242, 33071);
		GlStateCache.texParameteri(3553, 10243, 33071);
		GlStateCache.framebufferTexture2D(36160, 36064, 3553, this.colorTextureId, 0);

		GlStateCache.bindTexture(this.depthTextureId);
		GlStateCache.texParameteri(3553, 34892, 0);
		GlStateCache.texParameteri(3553, 10241, 9728);
		GlStateCache.texParameteri(3553, 10240, 9728);
		GlStateCache.texParameteri(3553, 10242, 33071);
		GlStateCache.texParameteri(3553, 10243, 33071);
		GlStateCache.framebufferTexture2D(36160, 36096, 3553, this.depthTextureId, 0);

		GlStateCache.bindTexture(0);
		this.requestedWidth = framebufferSize.width;
		this.requestedHeight = framebufferSize.height;
		// The stored size is the probed one, which can differ from the width and height that were
		// requested.
		this.width = framebufferSize.width;
		this.height = framebufferSize.height;
		this.checkStatus();
		GlStateCache.bindFramebuffer(36160, 0);
	}

	private boolean isDepthIncomplete(GridSize size) {
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		GlStateCache.checkError();
		GlStateCache.bindTexture(this.depthTextureId);
		GlStateCache.texImage2D(3553, 0, 6402, size.width, size.height, 0, 6402, 5126, (IntBuffer) null);
		int i = GlStateCache.checkError();
		if (i == 1285) {
			return false;
		} else {
			return true;
		}
	}

	private GridSize selectFormat(int width, int height) {
		RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
		// Both texture ids are assigned here, before the probes bind them.
		this.colorTextureId = TextureUtil2.getMaxTextureSize();
		this.depthTextureId = TextureUtil2.getMaxTextureSize();
		AttachmentType textureformat = AttachmentType.DEFAULT;

		// Sizes are tried in list order, and the first one for which both probes return true is
		// returned. An empty list, or one with no such size, throws, naming the last format
		// reached.
		for (GridSize framebuffersize : (List<GridSize>) GridSize.forDimensions(width, height)) {
			textureformat = AttachmentType.DEFAULT;
			if (this.isTextureIncomplete(framebuffersize)) {
				textureformat = textureformat.add(AttachmentType.TEXTURE);
			}

			if (this.isDepthIncomplete(framebuffersize)) {
				textureformat = textureformat.add(AttachmentType.DEPTH);
			}

			if (textureformat == AttachmentType.NONE) {
				return framebuffersize;
			}
		}

		throw new RuntimeException("Unrecoverable GL_OUT_OF_MEMORY (allocated attachments = " + textureformat.name() + ")");
	}

	public void bindWrite(boolean setViewport) {
		this.bindSafe(setViewport);
	}

	public void copyDepthFrom(RenderTarget other) {
		this.blitFrom(other);
	}

	/**
	 * Which of the two attachments a probe allocated: DEFAULT none yet, TEXTURE or DEPTH one of
	 * them, and NONE when none is missing, both allocated.
	 */
	enum AttachmentType {
		DEFAULT,
		TEXTURE,
		DEPTH,
		NONE;

		/**
		 * DEFAULT.add(TEXTURE) is TEXTURE, then TEXTURE.add(DEPTH) is NONE. Adding an attachment
		 * already held, or adding anything to NONE, changes nothing.
		 */
		AttachmentType add(AttachmentType attachment) {
			if (this == attachment || this == NONE) return this;
			return this == DEFAULT ? attachment : NONE;
		}
	}
}
