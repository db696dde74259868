/*
 * Stores 4096 four-bit values in 2048 bytes, two per byte, and reads them back by x, y and z
 * coordinates.
 */
package com.prisavo.client;

public final class NibbleArray2 {
    private final byte[] data;
    private static final int ARRAY_LENGTH = 2048;
    private static final int NIBBLE_BITS = 4;

    private boolean isLowNibble(int index) {
        // Even indices use the low four bits, odd ones the high four.
        return (index & 1) == 0;
    }

    public NibbleArray2(byte[] bytes) {
        this.data = bytes;
        // Any length other than 2048 bytes is rejected.
        if (bytes.length != 2048) {
            throw new IllegalArgumentException("ChunkNibbleArrays should be 2048 bytes not: " + bytes.length);
        }
    }

    private int toByteIndex(int index) {
        return index >> 1;
    }

    public int get(int x, int y, int z) {
        // index packs y, z, x as 8 + 4 + 4 bits; each byte holds two nibbles
        int byteIndex = this.toByteIndex(y << 8 | z << 4 | x);
        if (this.isLowNibble(y << 8 | z << 4 | x)) {
            return this.data[byteIndex] & 0xF;
        }
        // Masking after the shift drops the sign bits that Java's signed byte adds. For example,
        // x=3, y=1, z=2 gives index 291, byte 145, high nibble.
        return this.data[byteIndex] >> 4 & 0xF;
    }

    public NibbleArray2() {
        this.data = new byte[2048];
    }
}
