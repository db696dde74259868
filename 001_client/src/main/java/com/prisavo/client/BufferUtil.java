package com.prisavo.client;

import io.netty.buffer.ByteBuf;

/**
 * Writes the variable-length parts of the client's own packets (see CustomPacket).
 */
public final class BufferUtil {
    private BufferUtil() {
    }

    /**
     * The length goes first as a 4-byte int, like the packets' other ints, then the bytes.
     */
    public static void writeByteArray(byte[] data, ByteBuf out) {
        out.writeInt(data.length);
        out.writeBytes(data);
    }
}
