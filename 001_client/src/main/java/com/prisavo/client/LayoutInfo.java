package com.prisavo.client;

/**
 * The integer type an index buffer is written in: the smallest one that holds every index.
 */
public enum LayoutInfo {
    BYTE(5121, 1),
    SHORT(5123, 2),
    INT(5125, 4);

    /** The GL type id, e.g. 5121 is GL_UNSIGNED_BYTE. */
    public final int indexType;
    /** Bytes one index takes. */
    public final int bytes;
    /** The GL type id the draw calls take (RenderBuffers). */
    public final int glIndexType;

    LayoutInfo(int indexType, int bytes) {
        this.indexType = indexType;
        this.bytes = bytes;
        this.glIndexType = indexType;
    }

    /**
     * The type for indices up to maxIndex: below 256 a byte, below 65536 a short, else an int.
     */
    public static LayoutInfo forMaxIndex(int maxIndex) {
        if (maxIndex < 256) {
            return BYTE;
        }
        return maxIndex < 65536 ? SHORT : INT;
    }

    /**
     * The type for a buffer of count indices, none of which exceeds the count.
     */
    public static LayoutInfo forIndexCount(int count) {
        return forMaxIndex(count);
    }
}
