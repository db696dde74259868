/*
 * Collects float samples as 16-bit shorts in fixed-size direct buffers and joins them on request.
 * putSample seals the current buffer when it is full and starts a new one; toByteBuffer returns
 * the lone buffer as is, or copies all of them into one buffer sized by totalBytes.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.BufferUtils;

public final class ShortSampleBuffer {
    /**
     * Always even after rounding: 5 becomes 6, 4 stays 4.
     */
    private final int capacity;
    private final List fullBuffers = Lists.newArrayList();
    private ByteBuffer current;
    /**
     * Two bytes per sample, counted across all buffers.
     */
    public int totalBytes;

    private void allocate() {
        this.current = BufferUtils.createByteBuffer(this.capacity);
    }

    public void putSample(float sample) {
        if (this.current.remaining() == 0) {
            this.current.flip();
            this.fullBuffers.add(this.current);
            this.allocate();
        }

        // 1.0 gives 32767, -1.0 gives -32768, and 0 gives 0 because the cast truncates -0.5; input
        // outside that range is clamped.
        int i = MathUtils.clampInt((int) (sample * 32767.5F - 0.5F), -32768, 32767);
        this.current.putShort((short) i);
        this.totalBytes += 2;
    }

    public ShortSampleBuffer(int capacity) {
        // Round up to an even byte count so 16-bit samples always fit
        this.capacity = capacity + 1 & 0xFFFFFFFE;
        this.allocate();
    }

    public ByteBuffer toByteBuffer() {
        this.current.flip();

        if (this.fullBuffers.isEmpty()) {
            return this.current;
        } else {
            ByteBuffer bytebuffer = BufferUtils.createByteBuffer(this.totalBytes);
            this.fullBuffers.forEach((Consumer<ByteBuffer>) bytebuffer::put);
            bytebuffer.put(this.current);
            bytebuffer.flip();
            return bytebuffer;
        }
    }
}
