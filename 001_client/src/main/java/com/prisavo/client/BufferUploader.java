/*
 * Uploads vertex data popped from a VertexBuilder into GL buffers and issues the indexed draw,
 * caching which vertex array, array buffer and element buffer are bound so that redundant bind
 * calls are skipped. Every upload path runs bindBuffer first, which switches ElementFormat state
 * through unbindAll when the format changes, and then streams the bytes with GL_DYNAMIC_DRAW.
 * uploadBuffer also chooses between a shared indexer and index bytes stored after the vertices,
 * pushes render state into the current shader's uniforms, and then draws. uploadOnRenderThread
 * runs uploadBuffer at once on a recording or main thread, and otherwise queues it for the render
 * thread.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;

import javax.annotation.Nullable;

import static org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER;
import static org.lwjgl.opengl.GL15.GL_DYNAMIC_DRAW;
import static org.lwjgl.opengl.GL15.GL_ELEMENT_ARRAY_BUFFER;

/**
 * All state is static, so the cached bindings below hold only if GL bindings for these targets
 * change through this class or are reset through unbindAll.
 */
public final class BufferUploader {
    /**
     * Zero means nothing is bound, the same value unbindAll writes back.
     */
    private static int arrayBufferBinding = 0;
    /**
     * The format whose attribute setup is live; it gets refreshWithOffsets when bound and
     * refreshElements when it is left.
     */
    private static @Nullable ElementFormat currentBuffer = null;
    private static int elementBufferBinding = 0;
    private static int vertexArrayBinding = 0;

    public static void resetElementBuffer() {
        GlStateCache.bindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        elementBufferBinding = 0;
    }

    /**
     * Unbinding everything on a format change zeroes the cached names, so the two checks below
     * then always bind the new vertex array and array buffer. refreshWithOffsets runs only after
     * both are bound, so it sees the new format's objects.
     */
    private static void bindBuffer(ElementFormat format) {
        int vao = format.getCachedOffset();
        int vbo = format.getCachedLength();
        boolean changed = (format != currentBuffer);
        if (changed) {
            unbindAll();
        }
        if (vao != vertexArrayBinding) {
            GlStateCache.bindVertexArray(vao);
            vertexArrayBinding = vao;
        }
        if (vbo != arrayBufferBinding) {
            GlStateCache.bindBuffer(GL_ARRAY_BUFFER, vbo);
            arrayBufferBinding = vbo;
        }
        if (changed) {
            format.refreshWithOffsets();
            currentBuffer = format;
        }
    }
    /**
     * Takes the shared-indexer draw path only and sets no shader uniforms. clear() resets position
     * and limit before they are narrowed to the vertex bytes, and a run with index 0 draws
     * nothing.
     */
    public static void uploadVertices(VertexBuilder builder) {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);

        Pair<ItemPlacement, ByteBuffer> run = builder.popRun();
        ItemPlacement placement = run.getFirst();
        ByteBuffer buffer = run.getSecond();
        ElementFormat format = placement.getBlock();
        int index = placement.getIndex();
        buffer.clear();

        if (index > 0) {
            // Bytes to upload equal the vertex count times the format size; for example, 4
            // vertices of 32 bytes give a limit of 128.
            int length = index * format.getTotalSize();
            bindBuffer(format);
            buffer.position(0);
            buffer.limit(length);
            GlStateCache.bufferDataBytes(GL_ARRAY_BUFFER, buffer, GL_DYNAMIC_DRAW);
            ElementBuffer indexer = RenderStateManager.getIndexer(placement.getAttachment(), placement.getStride());
            int indexBuffer = indexer.getGlBuffer();
            if (indexBuffer != elementBufferBinding) {
                GlStateCache.bindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
                elementBufferBinding = indexBuffer;
            }
            int type = indexer.getIndexType().indexType;
            GlStateCache.drawElements(placement.getAttachment().glId, placement.getStride(), type, 0L);
            // Position is reset to 0 after the draw, so the buffer is left at its start for
            // whoever reuses it.
            buffer.position(0);
        }
    }

    /**
     * The cached vertex array is rebound before refreshElements so that the call acts on the
     * format's own vertex array, which may no longer be current. Afterwards all three bindings and
     * their cached names are reset to 0.
     */
    public static void unbindAll() {
        if (currentBuffer != null) {
            if (vertexArrayBinding != 0) {
                GlStateCache.bindVertexArray(vertexArrayBinding);
            }
            currentBuffer.refreshElements();
            currentBuffer = null;
        }
        GlStateCache.bindBuffer(GL_ELEMENT_ARRAY_BUFFER, 0);
        elementBufferBinding = 0;
        GlStateCache.bindBuffer(GL_ARRAY_BUFFER, 0);
        arrayBufferBinding = 0;
        GlStateCache.bindVertexArray(0);
        vertexArrayBinding = 0;
    }
    /**
     * A null arena sends the draw through drawElements instead of IndexedDrawer.
     */
    private static void uploadNoCallback(ByteBuffer buffer, DrawMode attachment, ElementFormat format, int index, LayoutInfo layoutInfo, int stride, boolean sharedStride) {
        uploadBuffer(buffer, attachment, format, index, layoutInfo, stride, sharedStride, null);
    }

    private static void uploadBuffer(ByteBuffer buffer, DrawMode attachment, ElementFormat format, int index, LayoutInfo layoutInfo, int stride, boolean sharedStride, @Nullable ItemStackArray arena) {
        RenderStateManager.checkState(RenderStateManager::isRenderThread);
        buffer.clear();
        if (index > 0) {
            int length = index * format.getTotalSize();
            bindBuffer(format);
            buffer.position(0);
            buffer.limit(length);
            GlStateCache.bufferDataBytes(GL_ARRAY_BUFFER, buffer, GL_DYNAMIC_DRAW);
            int type;
            // When sharedStride is true, indices come from the indexer shared for this mode and
            // count. Otherwise the index bytes sit right after the vertex bytes and are uploaded
            // into the format's own element buffer.
            if (sharedStride) {
                // Shared index buffer for the draw mode
                ElementBuffer indexer = RenderStateManager.getIndexer(attachment, stride);
                int indexBuffer = indexer.getGlBuffer();
                if (indexBuffer != elementBufferBinding) {
                    GlStateCache.bindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
                    elementBufferBinding = indexBuffer;
                }
                type = indexer.getIndexType().indexType;
            }
            else {
                // Index data follows the vertex data in the same buffer
                int indexBuffer = format.getIndexBuffer();
                if (indexBuffer != elementBufferBinding) {
                    GlStateCache.bindBuffer(GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
                    elementBufferBinding = indexBuffer;
                }
                buffer.position(length);
                // The index range starts at the end of the vertex data; with 128 vertex bytes, a
                // stride of 6 and 2 bytes per index, the limit becomes 140.
                buffer.limit(length + (stride * layoutInfo.bytes));
                GlStateCache.bufferDataBytes(GL_ELEMENT_ARRAY_BUFFER, buffer, GL_DYNAMIC_DRAW);
                type = layoutInfo.indexType;
            }
            AttributeBinder target = RenderStateManager.getShader();
            // i is set to the incremented b each time, so b runs over slots 0 through 7, binding
            // eight texture slots.
            for (int i = 0, b = 0; i < 8; i = ++b) {
                int texture = RenderStateManager.getTextureBinding(b);
                target.bindTextureSlot(b, texture);
            }
            if (target.projectionUniform != null) {
                target.projectionUniform.setMatrix(RenderStateManager.getProjectionMatrix());
            }
            if (target.modelViewUniform != null) {
                target.modelViewUniform.setMatrix(RenderStateManager.getModelView());
            }
            if (target.shaderColorUniform != null) {
                target.shaderColorUniform.setVector(RenderStateManager.getShaderColor());
            }
            if (target.fogStartUniform != null) {
                target.fogStartUniform.setFloat(RenderStateManager.getFogStart());
            }
            if (target.fogEndUniform != null) {
                target.fogEndUniform.setFloat(RenderStateManager.getFogEnd());
            }
            if (target.fogColorUniform != null) {
                target.fogColorUniform.setVector(RenderStateManager.getFogColor());
            }
            if (target.textureMatrixUniform != null) {
                target.textureMatrixUniform.setMatrix(RenderStateManager.getTextureMatrix());
            }
            if (target.dayPhaseUniform != null) {
                target.dayPhaseUniform.setFloat(RenderStateManager.getDayPhase());
            }
            if (target.windowSizeUniform != null) {
                Window window = Minecraft.getInstance().getWindow();
                target.windowSizeUniform.setSize(window.getFramebufferWidth(), window.getFramebufferHeight());
            }
            if (target.lineWidthUniform != null) {
                // The line width is set only for the COLOR and DEPTH modes.
                if (attachment == DrawMode.COLOR || attachment == DrawMode.DEPTH) {
                    target.lineWidthUniform.setFloat(RenderStateManager.getLineWidth());
                }
            }
            RenderStateManager.uploadShaderLightDirections(target);
            // All uniforms and light directions must be written before bindDone, and release below
            // follows the draw.
            target.bindDone();
            // Current matrices and shader color are copied to DebugLabels only when ClientState's
            // check and DebugLabels.debugEnabled are both true, and a batch flush also needs a
            // batchable format.
            boolean optifine = ClientState.isOptiFineLoaded() && DebugLabels.debugEnabled;
            boolean trackBatch = optifine && Batching.isBatchable(format);
            if (optifine) {
                DebugLabels.setDebugProjection(RenderStateManager.getProjectionMatrix());
                DebugLabels.setDebugModelView(RenderStateManager.getModelView());
                DebugLabels.setDebugTextureMatrix(RenderStateManager.getTextureMatrix());
                DebugLabels.setDebugClearColor(RenderStateManager.getShaderColor());
            }
            // A non-null arena is drawn by IndexedDrawer with the chosen index type; otherwise one
            // drawElements call covers stride indices from offset 0.
            if (arena != null) {
                IndexedDrawer.drawIndexed(attachment, type, arena);
            }
            else {
                GlStateCache.drawElements(attachment.glId, stride, type, 0L);
            }
            if (trackBatch) {
                Batching.flush();
            }
            target.release();
            buffer.position(0);
        }
    }

    /**
     * Ends a finished batch by uploading it, as uploadOnRenderThread does.
     */
    public static void end(VertexBuilder builder) {
        uploadOnRenderThread(builder);
    }

    public static void uploadOnRenderThread(VertexBuilder builder) {
        // On a recording or main thread the run is popped and uploaded at once. Otherwise popRun
        // is called inside the queued task, so the run is taken when the task executes, not when
        // this method is called. isHidden is what selects the shared-indexer branch.
        if (RenderStateManager.isRecordingOrMain()) {
            Pair<ItemPlacement, ByteBuffer> run = builder.popRun();
            ItemPlacement placement = run.getFirst();
            uploadBuffer(run.getSecond(), placement.getAttachment(), placement.getBlock(), placement.getIndex(), placement.getLayout(), placement.getStride(), placement.isHidden(), placement.getExtra());
        }
        else {
            RenderStateManager.runOnRenderThread(() -> {
                Pair<ItemPlacement, ByteBuffer> run = builder.popRun();
                ItemPlacement placement = run.getFirst();
                uploadBuffer(run.getSecond(), placement.getAttachment(), placement.getBlock(), placement.getIndex(), placement.getLayout(), placement.getStride(), placement.isHidden(), placement.getExtra());
            });
        }
    }
}
