/*
 * Static helpers that read 32-bit integers in little- or big-endian order and NUL-terminated UTF-8
 * strings from byte arrays, and that format one byte as two lowercase hex digits. The readers
 * treat length as an exclusive end index, not as a count from offset.
 */
package com.prisavo.client;

import java.nio.charset.StandardCharsets;

public final class ByteUtils {

    public static final int SIZE_LIMIT = 1460;
    public static final char[] HEX_DIGITS = new char[] {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHexString(final byte bt) {
        // Masking with 0xF0 keeps the index non-negative for negative bytes, so -16 gives "f0".
        return new StringBuilder().append(ByteUtils.HEX_DIGITS[(bt & 0xF0) >>> 4]).append(ByteUtils.HEX_DIGITS[bt & 0xF]).toString();
    }

    public static int readIntLE(final byte[] buffer, final int offset) {
        return readIntLE(buffer, offset, buffer.length);
    }

    public static int readIntLE(final byte[] buffer, final int offset, final int length) {
        // Fewer than four bytes between offset and length gives 0, not an exception: with length
        // 10, offset 7 returns 0 and offset 6 reads bytes 6 to 9.
        if (0 > length - offset - 4) {
            return 0;
        }
        return buffer[offset + 3] << 24 | (buffer[offset + 2] & 0xFF) << 16 | (buffer[offset + 1] & 0xFF) << 8 | buffer[offset] & 0xFF;
    }

    public static String readCString(final byte[] buffer, final int offset, final int length) {
        int i = (offset > length - 1) ? (length - 1) : offset;
        // The scan stops at the first zero byte or at index length-1, and the byte at the stopping
        // index is left out of the string.
        for (int e = length - 1; 0 != buffer[i] && i < e; ++i) {}
        return new String(buffer, offset, i - offset, StandardCharsets.UTF_8);
    }

    public static int readIntBE(final byte[] buffer, final int offset, final int length) {
        if (0 > length - offset - 4) {
            return 0;
        }
        return buffer[offset] << 24 | (buffer[offset + 1] & 0xFF) << 16 | (buffer[offset + 2] & 0xFF) << 8 | (buffer[offset + 3] & 0xFF);
    }
}
