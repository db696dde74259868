package com.prisavo.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Buffers outside the heap, in the byte order of the machine, as native code reads them.
 */
public final class DirectBuffers {
    private DirectBuffers() {
    }

    public static ByteBuffer create(int size) {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
}
