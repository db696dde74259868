package com.prisavo.client;

import java.nio.ByteBuffer;

/**
 * Vertex memory of the buffer builders: direct buffers in native byte order, grown by copying.
 */
public final class BufferAllocator {
    private BufferAllocator() {
    }

    public static ByteBuffer create(int size) {
        return DirectBuffers.create(size);
    }

    /**
     * A new buffer of newSize bytes holding the old buffer's bytes from its start (as many as fit);
     * the old buffer's position and limit are left as they were.
     */
    public static ByteBuffer resize(ByteBuffer buffer, int newSize) {
        ByteBuffer resized = create(newSize);
        ByteBuffer source = buffer.duplicate();
        source.clear();
        source.limit(Math.min(source.capacity(), newSize));
        resized.put(source);
        resized.rewind();
        return resized;
    }
}
