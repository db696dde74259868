/*
 * Keeps a GL element buffer large enough for a requested index count and regrows it on demand.
 * upload does nothing unless the count exceeds the current size. Otherwise it grows the count,
 * allocates and maps a buffer, and fills it by calling the element generator once per
 * alignment-sized group, using a writer for the chosen index width. getIndexType and getGlBuffer
 * expose the result for drawing.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntConsumer;

import java.nio.ByteBuffer;

public final class ElementBuffer
{
    private final int stride;
    private final int alignment;
    private final IntConsumerAction elements;
    private LayoutInfo indexType;
    private int glBuffer;
    private int size;

    public ElementBuffer(int stride, int alignment, IntConsumerAction elements)
    {
        this.indexType = LayoutInfo.BYTE;
        this.stride = stride;
        this.alignment = alignment;
        this.elements = elements;
    }

    public void upload(int size)
    {
        if (size > this.size)
        {
            // The request is doubled before being aligned, so small repeated growth does not
            // reallocate on every call.
            size = MathUtils.roundUpToMultiple(size * 2, this.alignment);
            RenderStateManager
                    .logger.debug(MobSpawnUtil.decryptString(""), this.size, size);

            // The GL buffer name is created once and reused on later growth.
            if (this.glBuffer == 0)
                this.glBuffer = GlStateCache.genBuffer();

            // The index width is picked from the new count, so a larger buffer can need wider
            // indices.
            var indexType = LayoutInfo.forMaxIndex(size);
            // The byte size is the count times the index width, rounded by the same helper to 4.
            int byteSize = MathUtils.roundUpToMultiple(size * indexType.bytes, 4);

            // 34963 = GL_ELEMENT_ARRAY_BUFFER, 35048 = GL_DYNAMIC_DRAW, 35001 = GL_WRITE_ONLY
            GlStateCache.bindBuffer(34963, this.glBuffer);
            GlStateCache.bufferData(34963, byteSize, 35048);

            // If mapping returns null, an exception is thrown and the indexType and size fields
            // keep their old values.
            var indexBuffer = GlStateCache.mapBuffer(34963, 35001);

            if (indexBuffer == null)
                throw new RuntimeException(DrawHelper2.decryptString(""));
            else
            {
                // This must be set before createWriter, which picks the write width from it.
                this.indexType = indexType;
                var writer = this.createWriter(indexBuffer);
                int i = 0;
                int num2 = i;

                // Steps through the count by alignment. With alignment 4 and stride 6, i takes 0,
                // 4, 8 and the generator receives 0, 6, 12.
                while (i < size)
                {
                    this.elements.apply(writer, num2 * this.stride / this.alignment);
                    i = num2 + this.alignment;
                    num2 = i;
                }

                GlStateCache.unmapBuffer(34963);
                GlStateCache.bindBuffer(34963, 0);
                // The size is recorded only after a successful fill, so the next upload compares
                // against the grown count.
                this.size = size;

                BufferUploader.resetElementBuffer();
            }
        }
    }

    /**
     * Writes each index at the current width, casting to byte or short; any other type writes full
     * ints.
     */
    private IntConsumer createWriter(ByteBuffer buffer)
    {
        switch (this.indexType)
        {
            case BYTE:
                return (value) -> buffer.put((byte) value);
            case SHORT:
                return (value) -> buffer.putShort((short) value);
            default:
                return buffer::putInt;
        }
    }

    public LayoutInfo getIndexType()
    {
        return this.indexType;
    }

    public int getGlBuffer()
    {
        return this.glBuffer;
    }
}
