/*
 * A texture backed by a NativeImageBuffer it owns. The image constructor allocates GPU storage and
 * uploads the pixels, immediately on the render thread or queued to it otherwise; the size
 * constructor only allocates. setTexture and close both close the buffer held before, and load
 * does nothing because pixels come from the buffer, not from resources.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DynamicTexture extends AbstractTexture {
	
	private static final Logger LOGGER = LogManager.getLogger();

	@Nullable
	private NativeImageBuffer texture;

	public DynamicTexture(NativeImageBuffer image) {
		this.texture = image;
		if (!RenderStateManager.isRenderThread()) {
			// Off the render thread, allocation and upload are queued, so they happen after the
			// constructor returns.
			RenderStateManager.runOnRenderThread(() -> {
				TextureUtil2.uploadTextureMipmap(this.getId(), this.texture.getWidth(), this.texture.getHeight());
	            this.uploadTexture();
	            if(ClientState.isOptiFineLoaded()) {
	            	TextureUtils.clearTexture(this);
	            }
			});
		} else {
			TextureUtil2.uploadTextureMipmap(this.getId(), this.texture.getWidth(), this.texture.getHeight());
            this.uploadTexture();
            if(ClientState.isOptiFineLoaded()) {
            	TextureUtils.clearTexture(this);
            }
		}
	}

	public DynamicTexture(int width, int height, boolean blur) {
		// Requires RenderStateManager.isDeferring to hold, enforced through checkState.
		RenderStateManager.checkState(RenderStateManager::isDeferring);
		this.texture = new NativeImageBuffer(width, height, blur);
		// Storage is sized here but no pixels are uploaded; callers fill the image and then call
		// uploadTexture.
		TextureUtil2.uploadTextureMipmap(this.getId(), this.texture.getWidth(), this.texture.getHeight());
		if(ClientState.isOptiFineLoaded()) {
        	TextureUtils.clearTexture(this);
        }
	}

	@Override
	public void load(ResourceIndex manager) {
	}

	public void uploadTexture() {
		if (this.texture != null) {
			this.bind();
			// Uploads the whole image at mip level 0 and offset (0, 0) into the texture bound just
			// before.
			this.texture.uploadTexture(0, 0, 0, false);
		} else {
			LOGGER.warn("Trying to upload disposed texture {}", this.getId());
		}

	}

	@Nullable
	public NativeImageBuffer getTexture() {
		return this.texture;
	}

	/**
	 * The old buffer is closed but the new one is neither uploaded nor used to resize the GPU
	 * storage; a later uploadTexture does that.
	 */
	public void setTexture(NativeImageBuffer a) {
		if (this.texture != null) {
			this.texture.close();
		}

		this.texture = a;
	}

	@Override
	public void close() {
		// A second close does nothing, because texture is null after the first, so the id is
		// released once.
		if (this.texture != null) {
			this.texture.close();
			this.releaseId();
			this.texture = null;
		}
	}
}
