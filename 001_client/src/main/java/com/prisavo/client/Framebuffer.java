/*
 * Manages an off-screen render target: a framebuffer id, a color texture and, when hasDepth is
 * set, a depth texture, all -1 until allocate creates them. resize hops to the render thread,
 * destroys any existing target and reallocates at the new size, while allocate sets up the
 * textures, attaches them, checks status and clears to clearColor. Binding, clearing and blitting
 * go through GlStateCache, and most steps are skipped when RenderThread.isSupportedPlatform() is
 * false; on such platforms resize only records the requested size. blitToScreen draws the color
 * texture as a quad onto the main target.
 */
package com.prisavo.client;

import java.nio.IntBuffer;

public abstract class Framebuffer {
    public int height;
    private final static int DEPTH_ATTACHMENT = 2;
    private final static int COLOR_ATTACHMENT = 1;
    public int depthTextureId;
    /**
     * Defaults to white with zero alpha; clear passes indices 0 to 3 to GlStateCache.clearColor in
     * that order.
     */
    private final float[] clearColor = Util.make(() -> new float[]{1.0F, 1.0F, 1.0F, 0.0F});
    public int width;
    /**
     * Size the caller asked for. bindAndViewport uses it for the viewport, and renderQuad divides
     * it by width and height to get the texture extent.
     */
    public int requestedWidth;
    private static final int DEPTH_STENCIL_ATTACHMENT = 3;
    public final boolean hasDepth;
    public int requestedHeight;
    public int framebufferId;
    public int colorTextureId;
    private static final int NONE = 0;
    /**
     * False until initialize runs. allocate reads it to pick the depth texture format and the
     * attachment calls.
     */
    private boolean useDepthStencil = false;
    /**
     * Filter mode last applied through {@link #setFilter(int)}.
     */
    public int filter;

    public void bindTexture() {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        GlStateCache.bindTexture(this.colorTextureId);
    }

    /**
     * If the render system isn't initialized yet, the draw is queued on the render thread and this
     * returns at once. Otherwise renderQuad runs immediately.
     */
    public void blitToScreen(int width, int height, boolean bl) {
        RenderStateManager.checkState(RenderStateManager::isDeferring);
        if (!RenderStateManager.isInitialized()) {
            RenderStateManager.runOnRenderThread(() -> renderQuad(width, height, bl));
            return;
        }

        renderQuad(width, height, bl);
    }

    /**
     * Binds id 0 (NONE). Off the render thread the bind is queued rather than run, so the GL call
     * always happens on the render thread.
     */
    public void unbindFramebuffer() {
        if (RenderThread.isSupportedPlatform()) {
            if (!RenderStateManager.isRenderThread()) {
                RenderStateManager.runOnRenderThread(() -> GlStateCache.bindFramebuffer(36160, NONE));
                return;
            }

            GlStateCache.bindFramebuffer(36160, NONE);
        }
    }

    /**
     * -1 marks an id as not allocated. resizeInternal and destroy test against it before releasing
     * anything.
     */
    public Framebuffer(boolean useDepth) {
        this.hasDepth = useDepth;
        this.framebufferId = -1;
        this.colorTextureId = -1;
        this.depthTextureId = -1;
    }

    public int getDepthTextureId() {
        return this.depthTextureId;
    }

    public boolean isDepthStencil() {
        return this.useDepthStencil;
    }

    public void unbindTexture() {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            GlStateCache.bindTexture(NONE);
        }
    }

    /**
     * Any existing target is destroyed before allocate generates new ids. Without that step the
     * old framebuffer and textures would stay allocated. The final bind of 0 leaves no framebuffer
     * bound.
     */
    private void resizeInternal(int i, int j, boolean bl) {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            GlStateCache.enableDepthTest();
            if (this.framebufferId >= 0) {
                this.destroy();
            }
            this.allocate(i, j, bl);
            GlStateCache.bindFramebuffer(36160, 0);
            return;
        }
        // No GL objects exist on unsupported platforms, so only the requested size is stored.
        this.requestedWidth = i;
        this.requestedHeight = j;
    }

    /**
     * bl reaches allocate as errorOnFail and from there goes to clear.
     */
    public void resize(int i, int j, boolean bl) {
        if (!RenderStateManager.isRenderThread()) {
            RenderStateManager.runOnRenderThread(() -> resizeInternal(i, j, bl));
            return;
        }

        this.resizeInternal(i, j, bl);
    }

    /**
     * Draws the color texture across the whole viewport onto the main target, with alpha writes,
     * depth test and depth writes off. Afterwards it restores depth writes and the full color
     * mask, but it leaves the depth test disabled.
     */
    private void renderQuad(int width, int height, boolean bl) {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRenderThread);

            GlStateCache.setColorMask(true, true, true, false);
            GlStateCache.disableDepthTest();
            GlStateCache.setDepthMask(false);
            GlStateCache.setViewport(0, 0, width, height);
            if (bl) {
                GlStateCache.flushBlendBlock();
            }

            AttributeBinder mainRenderTarget = Minecraft.getInstance().gameRenderer.mainTarget;
            mainRenderTarget.attachColor(AttributeInstance.decodeText(""), this.colorTextureId);

            Matrix4 projectionMatrix = Matrix4.createFrustum(width, -height, 1000, 3000);
            RenderStateManager.setModelView(projectionMatrix);
            // The quad is moved 2000 units along -z, which falls between the 1000 and 3000 given
            // to createFrustum.
            if(mainRenderTarget.modelView != null) mainRenderTarget.modelView.set(Matrix4.createTranslation(0, 0, -2000));
            if(mainRenderTarget.projection != null) mainRenderTarget.projection.set(projectionMatrix);
            mainRenderTarget.bindWrite();
            float viewportWidth = width;
            float viewportHeight = height;
            // After allocate, requested and actual size are equal, so u0 and v0 are 1. If
            // requestedWidth were 800 with width 1024, u0 would be 0.78125 and only that part of
            // the texture would show.
            float u0 = (float) this.requestedWidth / (float) this.width;
            float v0 = (float) this.requestedHeight / (float) this.height;
            VertexBuilder vertexBuilder = RenderStateManager.getRenderContext().getBuilder();
            vertexBuilder.begin(DrawMode.QUADS, ShapeTables.positionTexColorFormat);
            // The vertex at y = height gets v = 0 and the one at y = 0 gets v = v0, so texture v
            // runs opposite to vertex y.
            vertexBuilder.createPointOfPart(0.0D, viewportHeight, 0.0D).addPointTexture(0.0f, 0.0f).createVertexPart(255, 255, 255, 255).endVertex();
            vertexBuilder.createPointOfPart(viewportWidth, viewportHeight, 0.0D).addPointTexture(u0, 0.0f).createVertexPart(255, 255, 255, 255).endVertex();
            vertexBuilder.createPointOfPart(viewportWidth, 0.0D, 0.0D).addPointTexture(u0, v0).createVertexPart(255, 255, 255, 255).endVertex();
            vertexBuilder.createPointOfPart(0.0D, 0.0D, 0.0D).addPointTexture(0.0f, v0).createVertexPart(255, 255, 255, 255).endVertex();
            vertexBuilder.finishPrimitive();
            BufferUploader.uploadVertices(vertexBuilder);

            mainRenderTarget.unbindWrite();
            GlStateCache.setDepthMask(true);
            GlStateCache.setColorMask(true, true, true, true);
        }
    }

    /**
     * Only the first call has an effect: it sets useDepthStencil and reallocates at the requested
     * size so the depth texture is rebuilt in the other format. Later calls do nothing.
     */
    public void initialize() {
        if(!this.useDepthStencil) {
            this.useDepthStencil = true;
            resize(requestedWidth, requestedHeight, Minecraft.ON_OSX);
        }
    }

    /**
     * Any status other than 36053 throws. Each listed code gets its own message text, and any
     * other code is thrown with its number. allocate calls this right after binding the
     * framebuffer and attaching its textures.
     */
    public void checkStatus() {
        RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
        int statusCode;
        if ((statusCode = GlStateCache.checkFramebufferStatus(36160)) != 36053) {
            if (statusCode == 36054) {
                throw new RuntimeException(AttributeInstance.decodeText(""));
            }
            if (statusCode == 36055) {
                throw new RuntimeException(BadIndexException.decodeText(""));
            }
            if (statusCode == 36059) {
                throw new RuntimeException(AttributeInstance.decodeText(""));
            }
            if (statusCode == 36060) {
                throw new RuntimeException(BadIndexException.decodeText(""));
            }
            if (statusCode == 36061) {
                throw new RuntimeException(AttributeInstance.decodeText(""));
            }
            if (statusCode == 1285) {
                throw new RuntimeException(BadIndexException.decodeText(""));
            }

            throw new RuntimeException("" + statusCode);
        }

    }

    /**
     * Binds the other framebuffer's id and this one's id to two targets, blits the other's full
     * width by height onto this one's full width by height, then binds 0.
     */
    public void blitFrom(Framebuffer otherFramebuffer) {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            GlStateCache.bindFramebuffer(36008, otherFramebuffer.framebufferId);
            GlStateCache.bindFramebuffer(36009, this.framebufferId);
            GlStateCache.blitFramebuffer(0, 0, otherFramebuffer.width, otherFramebuffer.height, 0, 0, this.width, this.height, 256, 9728);
            GlStateCache.bindFramebuffer(36160, 0);
        }

    }

    /**
     * @param i screen width
     * @param j screen height
     */
    public void drawToScreen(int i, int j) {
        // Passing true makes renderQuad call flushBlendBlock before drawing.
        blitToScreen(i, j, true);
    }

    public int getColorTextureId() {
        return this.colorTextureId;
    }

    /**
     * The new color takes effect on the next clear, not immediately; f, g, h and i go to indices 0
     * to 3.
     */
    public void setClearColor(float f, float g, float h, float i) {
        this.clearColor[0] = f;
        this.clearColor[1] = g;
        this.clearColor[2] = h;
        this.clearColor[3] = i;
    }

    /**
     * Creates the framebuffer and its textures at the given size.
     */
    public void allocate(int newWidth, int newHeight, boolean errorOnFail) {
        RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
        int maxSize = RenderStateManager.getMaxTextureSize();
        // Both dimensions must lie between 1 and the maximum texture size, otherwise this throws
        // IllegalArgumentException; for example, a width of 0 throws.
        if (newWidth > 0 && newWidth <= maxSize && newHeight > 0 && newHeight <= maxSize) {
            this.requestedWidth = newWidth;

            this.requestedHeight = newHeight;
            this.width = newWidth;
            this.height = newHeight;
            // On unsupported platforms no ids are generated and only clear runs, so the ids keep
            // their earlier values.
            if (!RenderThread.isSupportedPlatform()) {
                this.clear(errorOnFail);
                return;
            }
            this.framebufferId = GlStateCache.genFramebuffer();
            this.colorTextureId = TextureUtil2.generateTextureId();
            // The depth texture's parameters are set before its image is allocated. The format
            // depends on useDepthStencil.
            if (this.hasDepth) {
                this.depthTextureId = TextureUtil2.generateTextureId();
                GlStateCache.bindTexture(this.depthTextureId);
                GlStateCache.texParameteri(3553, 10241, 9728);
                GlStateCache.texParameteri(3553, 10240, 9728);
                GlStateCache.texParameteri(3553, 34892, NONE);
                GlStateCache.texParameteri(3553, 10242, 33071);
                GlStateCache.texParameteri(3553, 10243, 33071);
                if (this.useDepthStencil) {
                    GlStateCache.texImage2D(3553, NONE, 36013, this.width, this.height, NONE, 34041, 36269, (IntBuffer) null);
                } else {
                    GlStateCache.texImage2D(3553, NONE, 6402, this.width, this.height, NONE, 6402, 5126, (IntBuffer) null);
                }
            }

            // setFilter ends by binding texture 0, so the color texture has to be bound again
            // before its wrap parameters and image are set.
            this.setFilter(9728);
            GlStateCache.bindTexture(this.colorTextureId);
            GlStateCache.texParameteri(3553, 10242, 33071);
            GlStateCache.texParameteri(3553, 10243, 33071);
            GlStateCache.texImage2D(3553, NONE, 32856, this.width, this.height, NONE, 6408, 5121, (IntBuffer) null);
            // The framebuffer is bound before the textures are attached because the attach calls
            // act on target 36160.
            GlStateCache.bindFramebuffer(36160, this.framebufferId);
            GlStateCache.framebufferTexture2D(36160, 36064, 3553, this.colorTextureId, NONE);

            if (this.hasDepth) {
                if (this.useDepthStencil) {
                    // In depth-stencil mode, the ClientHooks option picks between one attachment
                    // call and two separate attachments of the same depth texture.
                    if (ClientHooks.isForgeOptionEnabled()) {
                        GlStateCache.framebufferTexture2D(GlConstants.GL_FRAMEBUFFER, 33306, 3553, this.depthTextureId, NONE);
                    } else {
                        GlStateCache.framebufferTexture2D(GlConstants.GL_FRAMEBUFFER, 36096, 3553, this.depthTextureId, NONE);
                        GlStateCache.framebufferTexture2D(GlConstants.GL_FRAMEBUFFER, 36128, 3553, this.depthTextureId, NONE);
                    }
                } else {
                    GlStateCache.framebufferTexture2D(36160, 36096, 3553, this.depthTextureId, NONE);
                }
            }
            // The status is checked before clearing, so an incomplete target throws before
            // anything is drawn into it. unbindTexture then leaves texture 0 bound.
            this.checkStatus();
            this.clear(errorOnFail);
            this.unbindTexture();
        } else {
            throw new IllegalArgumentException("" + newWidth + "" + newHeight + "" + maxSize + "");
        }
    }

    /**
     * The viewport is set only when bl is true, and it uses the requested size rather than width
     * and height.
     */
    private void bindAndViewport(boolean bl) {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            GlStateCache.bindFramebuffer(36160, this.framebufferId);
            if (bl) {
                GlStateCache.setViewport(0, 0, this.requestedWidth, this.requestedHeight);
            }
        }
    }

    /**
     * Binds with the viewport set, clears with clearColor, and then unbinds. bit starts at 16384
     * and gains 0x100 only when hasDepth is set, with the depth clear value reset to 1.0. bl is
     * passed on to clearBuffers.
     */
    public void clear(boolean bl) {
        RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
        this.bindSafe(true);
        GlStateCache.clearColor(this.clearColor[NONE], this.clearColor[COLOR_ATTACHMENT], this.clearColor[DEPTH_ATTACHMENT], this.clearColor[DEPTH_STENCIL_ATTACHMENT]);
        int bit = 16384;
        if (this.hasDepth) {
            GlStateCache.clearDepth(1.0D);
            bit |= 0x100;
        }

        GlStateCache.clearBuffers(bit, bl);
        this.unbindFramebuffer();
    }

    /**
     * filter is recorded only on supported platforms. The method leaves texture 0 bound.
     */
    public void setFilter(int filter) {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            this.filter = filter;
            GlStateCache.bindTexture(this.colorTextureId);
            GlStateCache.texParameteri(3553, 10241, filter);
            GlStateCache.texParameteri(3553, 10240, filter);
            GlStateCache.bindTexture(NONE);
        }
    }

    /**
     * Off the render thread the bind is queued, so code that follows on the calling thread cannot
     * assume this target is already bound.
     */
    public void bindSafe(boolean bl) {
        if (!RenderStateManager.isRenderThread()) {
            RenderStateManager.runOnRenderThread(() -> bindAndViewport(bl));
            return;
        }

        this.bindAndViewport(bl);
    }

    /**
     * Unbinds first, then releases each id that is still set and resets it to -1, so a second call
     * releases nothing. Framebuffer 0 is bound before the delete.
     */
    public void destroy() {
        if (RenderThread.isSupportedPlatform()) {
            RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
            this.unbindTexture();
            this.unbindFramebuffer();
            if (this.depthTextureId > -1) {
                TextureUtil2.releaseTextureId(this.depthTextureId);
                this.depthTextureId = -1;
            }
            if (this.colorTextureId > -1) {
                TextureUtil2.releaseTextureId(this.colorTextureId);
                this.colorTextureId = -1;
            }
            if (this.framebufferId > -1) {
                GlStateCache.bindFramebuffer(36160, 0);
                GlStateCache.deleteFramebuffers(this.framebufferId);
                this.framebufferId = -1;
            }
        }
    }
}
