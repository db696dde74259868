// Stand-in for the outside serialization library's DataFixUtils: written from the client's calls.
package com.mojang.datafixers;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * Small helpers for optionals, byte buffers and bit sizes.
 */
public final class DataFixUtils {
    private DataFixUtils() {
    }

    public static <T> T orElse(Optional<? extends T> optional, T other) {
        return optional.isPresent() ? optional.get() : other;
    }

    /**
     * The bytes between the buffer's position and limit; the buffer itself is not moved.
     */
    public static byte[] toArray(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /**
     * The number of bits needed for values 0 to value - 1: the smallest n with 2^n >= value.
     */
    public static int ceillog2(int value) {
        return value <= 1 ? 0 : 32 - Integer.numberOfLeadingZeros(value - 1);
    }
}
