package com.prisavo.client;

public final class NibbleArray {
    private final int shift;
    public final byte[] data;
    private final int shiftY;

    /**
     * With shift 4, x=1, y=2, z=3 give index 306, which is byte 153, low nibble since 306 is even.
     */
    public int get(int x, int y, int z) {
        // two 4-bit values share one byte; the lowest index bit picks the half
        int j =  y | z << this.shiftY | x << this.shift;
        int k = j >> 1;
        return (j & 1) == 0 ? this.data[k] & 15 : this.data[k] >> 4 & 15;
    }

    public NibbleArray(byte[] nibbles, int shift) {
        this.data = nibbles;
        this.shiftY = shift;
        this.shift = shift + 4;
    }
}
