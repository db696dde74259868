/*
 * Owns the GL ids for one mesh, fills them from a VertexBuilder run, and draws them with shader
 * uniforms taken from global render state. The constructor gets the ids through callbacks, upload
 * copies the vertex and index bytes and records the count, draw mode and index type, and renderNow
 * or drawNoUpload bind and draw. Uploads and renders requested off the render thread are queued
 * onto it. After bind gives it a BufferTarget, data and draws go through that target instead.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;

public final class RenderBuffers implements AutoCloseable  {

    /**
     * Bound as the vertex array by unbindVao; 0 after close.
     */
    private int indexBufferId;
    private ElementFormat vertexBuffer;
    /**
     * Set on each upload without a target; when non-null, draw uses the indexed path with it.
     */
    private ItemStackArray extra;
    private TreeNode2 layout;
    private BufferTarget bufferTarget;
    /**
     * Array-buffer id; while it is 0, uploadMesh stores extra and then returns without uploading.
     */
    private int vertexArrayId;
    /**
     * Bound as the element buffer for non-indexed meshes; close sets it to -1, so a second close
     * skips it.
     */
    private int vaoId;
    /**
     * A count of zero turns renderNow and drawNoUpload into no-ops and skips the drawArrays branch
     * of draw.
     */
    private int vertexCount;
    private DrawMode attachment;
    /**
     * When true, the element buffer comes from a shared indexer instead of vaoId.
     */
    private boolean indexed;
    private LayoutInfo layoutInfo;

    public ElementFormat getVertexBuffer() {
        return this.vertexBuffer;
    }

    @Override
    public void close() {
        // Each id is reset after release, so calling close again does nothing.
        if (vaoId >= 0) {
            RenderStateManager.enableVertexAttrib(vaoId);
            vaoId = -1;
        }
        if (vertexArrayId > 0) {
            RenderStateManager.enableVertexAttrib(vertexArrayId);
            vertexArrayId = 0;
        }
        if (indexBufferId > 0) {
            RenderStateManager.setDrawBuffer(indexBufferId);
            indexBufferId = 0;
        }

    }

    public static void unbindAll() {
        // Binding 0 leaves no vertex array bound.
        GlStateCache.bindVertexArray(0);
    }

    /**
     * Checks in order: a bound target, then extra, then a plain array draw; if there is no target,
     * no extra and a zero count, nothing is drawn.
     */
    public void draw() {
        if (bufferTarget != null) {
            bufferTarget.bindTo(DrawMode.NONE, layout);
        } else if (extra != null) {
            IndexedDrawer.drawIndexed(attachment, layoutInfo.glIndexType, extra);
        } else if (vertexCount != 0) {
            RenderStateManager.drawArrays(attachment.attachmentId, vertexCount, layoutInfo.glIndexType);
        }
    }

    public void bind(BufferTarget indexBuffer) {
        // A null target is ignored; otherwise the owned ids are released first and a new layout is
        // created for the target.
        if (indexBuffer != null) {
            this.close();
            this.bufferTarget = indexBuffer;
            layout = new TreeNode2();
        }
    }

    // 34962 = GL_ARRAY_BUFFER, 34963 = GL_ELEMENT_ARRAY_BUFFER
    public void bindBuffers() {
        GlStateCache.bindBuffer(34962, vertexArrayId);
        if (indexed) {
            // Indexed meshes take their index buffer, and the index type that replaces the one
            // from upload, from the shared indexer for this draw mode and vertex count.
            ElementBuffer buffer = RenderStateManager.getIndexer(attachment, vertexCount);
            layoutInfo = buffer.getIndexType();
            GlStateCache.bindBuffer(34963, buffer.getGlBuffer());
        } else {
            GlStateCache.bindBuffer(34963, vaoId);
        }
    }

    private void uploadMesh(VertexBuilder buffer) {
        // Takes the builder's next run of format and bytes.
        Pair<ItemPlacement, ByteBuffer> runPair = buffer.popRun();
        ItemPlacement format = runPair.getFirst();
        if (bufferTarget != null) {
            ByteBuffer buffer1 = runPair.getSecond();
            buffer1.position(0);
            // Only the first getBlockOffset bytes go to the target; after that the buffer is reset
            // to cover the whole run up to getTotalOffset.
            buffer1.limit(format.getBlockOffset());
            bufferTarget.uploadData(buffer1, layout);
            buffer1.position(0);
            buffer1.limit(format.getTotalOffset());
        } else {
            // extra is stored before the zero-id check, so it is updated even when nothing is
            // uploaded.
            this.extra = format.getExtra();
            if (vertexArrayId == 0) {
                return;
            }
            BufferUploader.unbindAll();
            ItemPlacement format2 = runPair.getFirst();
            ByteBuffer vertexData = runPair.getSecond();
            int vertexBytes = format2.getBlockOffset();
            vertexCount = format2.getStride();
            layoutInfo = format2.getLayout();
            vertexBuffer = format2.getBlock();
            attachment = format2.getAttachment();
            indexed = format2.isHidden();
            // The vertex array and both buffer targets are bound to this mesh's ids before the
            // data calls that name those targets.
            unbindVao();
            bindBuffers();
            // 35044 = GL_STATIC_DRAW
            if (!format2.isMirrored()) {
                // Vertex bytes fill [0, getBlockOffset); the limit stops the call there, and the
                // position then moves to the start of the index bytes.
                vertexData.limit(vertexBytes);
                RenderStateManager.readPixels(34962, vertexData, 35044);
                vertexData.position(vertexBytes);
            }

            // Non-indexed meshes send the bytes from the current position up to getTotalOffset to
            // the element target; for example, offsets 96 and 120 send 24 index bytes. Indexed
            // meshes skip this, and both branches leave the buffer covering the whole run from 0.
            if (!indexed) {
                vertexData.limit(format2.getTotalOffset());
                RenderStateManager.readPixels(34963, vertexData, 35044);
                vertexData.position(0);
            } else {
                vertexData.limit(format2.getTotalOffset());
                vertexData.position(0);
            }
            // Unbinding leaves nothing of this mesh bound for later GL calls.
            unbindBuffers();
            unbindAll();
        }
    }

    public BufferTarget getIndexBuffer() {
        return bufferTarget;
    }

    /**
     * Off the render thread the render is queued with copy() of both matrices taken at call time;
     * on the render thread the given matrices are used directly.
     */
    public void renderWithBuffers(Matrix4 modelView, Matrix4 projection, AttributeBinder binders) {
        if (!RenderStateManager.isRenderThread()) {
            RenderStateManager.runOnRenderThread(() -> renderNow(modelView.copy(), projection.copy(), binders));
        } else {
            renderNow(modelView, projection, binders);
        }
    }

    public void renderNow(Matrix4 modelView, Matrix4 projection, AttributeBinder binders) {
        if (vertexCount != 0) {
            RenderStateManager.checkState(RenderStateManager::isRenderThread);
            BufferUploader.unbindAll();

            // Forwards the current bindings of texture units 0 through 11 to the binders.
            for(int i = 0; i < 12; ++i) {
                int j = RenderStateManager.getTextureBinding(i);
                binders.bindTextureUnit(i, j);
            }

            if (binders.modelView != null) {
                binders.modelView.set(modelView);
            }

            if (binders.projection != null) {
                binders.projection.set(projection);
            }

            if (binders.shaderColor != null) {
                binders.shaderColor.setColor(RenderStateManager.getShaderColor());
            }

            if (binders.fogStart != null) {
                binders.fogStart.setFloat(RenderStateManager.getFogStart());
            }

            if (binders.fogEnd != null) {
                binders.fogEnd.setFloat(RenderStateManager.getFogEnd());
            }

            if (binders.fogColor != null) {
                binders.fogColor.setColor(RenderStateManager.getFogColor());
            }

            if (binders.textureMatrix != null) {
                binders.textureMatrix.set(RenderStateManager.getTextureMatrix());
            }

            if (binders.dayPhase != null) {
                binders.dayPhase.setFloat(RenderStateManager.getDayPhase());
            }

            if (binders.viewport != null) {
                Window window = Minecraft.getInstance().getWindow();
                binders.viewport.setSize(window.getWidth(), window.getHeight());
            }

            // Line width is set only for the PRIMARY and SECONDARY draw modes.
            if (binders.lineWidth != null && (attachment == DrawMode.PRIMARY || attachment == DrawMode.SECONDARY)) {
                binders.lineWidth.setFloat(RenderStateManager.getLineWidth());
            }

            // When the ClientState check is true, the matrices, texture matrix and shader colour
            // are also passed to DebugLabels.
            if (ClientState.isOptiFineLoaded()) {
                DebugLabels.setModelView(modelView);
                DebugLabels.setProjection(projection);
                DebugLabels.setTextureMatrix(RenderStateManager.getTextureMatrix());
                DebugLabels.setClearColor(RenderStateManager.getShaderColor());
            }

            // Order matters: uniforms and light directions first, then the vertex array and
            // buffers are bound, offsets refreshed and binders applied, then draw; afterwards
            // binders are released, elements refreshed and everything unbound.
            RenderStateManager.uploadShaderLightDirections(binders);
            unbindVao();
            bindBuffers();
            vertexBuffer.refreshWithOffsets();
            binders.apply();

            if (ClientState.isOptiFineLoaded()) {
                EventDispatch.fire();
            }

            draw();
            binders.release();
            vertexBuffer.refreshElements();
            unbindBuffers();
            unbindAll();
        }
    }

    /**
     * Binds 0 to both the array and element targets.
     */
    public static void unbindBuffers() {
        GlStateCache.bindBuffer(34962, 0);
        GlStateCache.bindBuffer(34963, 0);
    }

    private void unbindVao() {
        GlStateCache.bindVertexArray(indexBufferId);
    }

    public CompletableFuture uploadAsync(VertexBuilder buffer) {
        if (!RenderStateManager.isRenderThread()) {
            // Off the render thread the returned future completes once uploadMesh has run on the
            // render thread, or completes exceptionally if it throws; on the render thread a
            // completed future is returned after the upload.
            return CompletableFuture.runAsync(() -> this.uploadMesh(buffer), (tasks) ->
                    RenderStateManager.runOnRenderThread(tasks::run));
        } else {
            this.uploadMesh(buffer);
            return CompletableFuture.completedFuture(null);
        }
    }

    public void upload(VertexBuilder buffer) {
        if (!RenderStateManager.isRenderThread()) {
            // Same as uploadAsync but returns no handle, so the caller cannot tell when a queued
            // upload has run.
            RenderStateManager.runOnRenderThread(() -> uploadMesh(buffer));
        } else {
            this.uploadMesh(buffer);
        }
    }

    public void drawNoUpload() {
        // Draws with the uniforms already in place, sets none, and leaves the array and buffers
        // bound afterwards.
        if (vertexCount != 0) {
            RenderStateManager.checkState(RenderStateManager::isRenderThread);
            unbindVao();
            bindBuffers();
            vertexBuffer.refreshWithOffsets();

            if (ClientState.isOptiFineLoaded()) {
                EventDispatch.fire();
            }

            draw();
        }
    }

    public RenderBuffers() {
        // Each id field is assigned only inside its callback; before that callback runs, the field
        // holds 0.
        RenderStateManager.queryStateAsync(value -> vertexArrayId = (Integer) value);
        RenderStateManager.queryMatrix(i -> indexBufferId = (Integer) i);
        RenderStateManager.queryStateAsync(value -> vaoId = (Integer) value);
    }
}
