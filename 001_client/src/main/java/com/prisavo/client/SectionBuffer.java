package com.prisavo.client;

import com.google.common.collect.Lists;

import java.nio.ByteBuffer;
import java.util.List;

import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.GL32;

/**
 * One vertex buffer shared by the sections of a 256 by 256 block column for one render type:
 * SectionGrid makes one per column and type and binds each section's layer buffers to it. A
 * section's vertices are kept in a range of it, which the section's layout node records (its index
 * is the first vertex, its depth the vertex count). An upload that fits the section's range reuses
 * it; a larger one gets a new range at the end, and when the buffer is full it is made at least
 * twice as large with the live ranges packed together.
 */
public final class SectionBuffer implements BufferTarget, AutoCloseable {
    private static final int GL_ARRAY_BUFFER = 34962;
    private static final int GL_ELEMENT_ARRAY_BUFFER = 34963;
    private static final int GL_COPY_READ_BUFFER = 36662;
    private static final int GL_COPY_WRITE_BUFFER = 36663;
    private static final int GL_DYNAMIC_DRAW = 35048;
    // The code gives no starting size: a plain 4096 vertices.
    private static final int INITIAL_VERTICES = 4096;
    private final ElementFormat format;
    private final int vertexBytes;
    private final List<TreeNode2> ranges = Lists.newArrayList();
    private int glBuffer;
    /** Vertices the buffer holds room for. */
    private int capacity;
    /** Vertices up to the end of the last range. */
    private int used;

    public SectionBuffer(BlockRenderType type) {
        this.format = type.getVertexFormat();
        this.vertexBytes = this.format.getTotalSize();
    }

    @Override
    public void uploadData(ByteBuffer data, TreeNode2 layout) {
        int vertices = data.remaining() / this.vertexBytes;
        if (layout.getIndex() < 0 || !this.ranges.contains(layout) || vertices > layout.getDepth()) {
            this.ranges.remove(layout);
            if (this.used + vertices > this.capacity) {
                this.grow(vertices);
            }
            layout.setIndex(this.used);
            this.used += vertices;
            this.ranges.add(layout);
        }
        layout.setDepth(vertices);
        GL15.glBindBuffer(GL_ARRAY_BUFFER, this.glBuffer);
        GL15.glBufferSubData(GL_ARRAY_BUFFER, (long) layout.getIndex() * this.vertexBytes, data);
        GL15.glBindBuffer(GL_ARRAY_BUFFER, 0);
    }

    /**
     * Makes room for extra more vertices: a new buffer at least twice as large, into which the
     * live ranges are copied one after another.
     */
    private void grow(int extra) {
        int live = 0;
        for (TreeNode2 range : this.ranges) {
            live += range.getDepth();
        }
        int newCapacity = Math.max(INITIAL_VERTICES, this.capacity * 2);
        while (newCapacity < live + extra) {
            newCapacity *= 2;
        }
        int newBuffer = GL15.glGenBuffers();
        GL15.glBindBuffer(GL_COPY_WRITE_BUFFER, newBuffer);
        GL15.glBufferData(GL_COPY_WRITE_BUFFER, (long) newCapacity * this.vertexBytes, GL_DYNAMIC_DRAW);
        int next = 0;
        if (this.glBuffer != 0) {
            GL15.glBindBuffer(GL_COPY_READ_BUFFER, this.glBuffer);
            for (TreeNode2 range : this.ranges) {
                GL31.glCopyBufferSubData(GL_COPY_READ_BUFFER, GL_COPY_WRITE_BUFFER, (long) range.getIndex() * this.vertexBytes, (long) next * this.vertexBytes, (long) range.getDepth() * this.vertexBytes);
                range.setIndex(next);
                next += range.getDepth();
            }
            GL15.glBindBuffer(GL_COPY_READ_BUFFER, 0);
            GL15.glDeleteBuffers(this.glBuffer);
        }
        GL15.glBindBuffer(GL_COPY_WRITE_BUFFER, 0);
        this.glBuffer = newBuffer;
        this.capacity = newCapacity;
        this.used = next;
    }

    /**
     * Draws the vertices of the range layout names, as primitives of mode, through the shared
     * index buffer of that mode.
     */
    @Override
    public void bindTo(DrawMode mode, TreeNode2 layout) {
        int vertices = layout.getDepth();
        if (this.glBuffer == 0 || layout.getIndex() < 0 || vertices == 0) {
            return;
        }
        ElementBuffer indices = RenderStateManager.getIndexer(mode, vertices);
        GL30.glBindVertexArray(this.format.getCachedOffset());
        GL15.glBindBuffer(GL_ARRAY_BUFFER, this.glBuffer);
        this.format.refreshWithOffsets();
        GL15.glBindBuffer(GL_ELEMENT_ARRAY_BUFFER, indices.getGlBuffer());
        GL32.glDrawElementsBaseVertex(mode.glId, mode.indexCount(vertices), indices.getIndexType().indexType, 0L, layout.getIndex());
        this.format.refreshElements();
        GL30.glBindVertexArray(0);
    }

    /**
     * Frees the buffer; the sections bound to it upload into a new range when next given one.
     */
    @Override
    public void close() {
        if (this.glBuffer != 0) {
            GL15.glDeleteBuffers(this.glBuffer);
            this.glBuffer = 0;
        }
        for (TreeNode2 range : this.ranges) {
            range.setIndex(-1);
        }
        this.ranges.clear();
        this.capacity = 0;
        this.used = 0;
    }
}
