package com.prisavo.client;

import java.nio.ByteBuffer;

/**
 * A shared vertex buffer that a chunk layer's buffers are bound to: the layer's vertices are
 * uploaded into it at the place the layout keeps for them, and drawn from it.
 */
public interface BufferTarget {
    /**
     * Draws the part of this buffer that layout names, with the given attachment.
     */
    void bindTo(DrawMode attachment, TreeNode2 layout);

    /**
     * Stores data in this buffer and records in layout where it went.
     */
    void uploadData(ByteBuffer data, TreeNode2 layout);
}
