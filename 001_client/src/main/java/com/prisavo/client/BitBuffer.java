/*
 * Reads and writes values bit by bit over a byte array, most significant bit first. The position
 * is kept as a byte offset plus a bit offset from 0 to 7. reset allocates a fresh 1024-byte array
 * and rewinds. readFrom copies bytes into the existing array and rewinds for reading. writeBits
 * doubles the array as often as needed before writing.
 */
package com.prisavo.client;

public final class BitBuffer {

    public final static int BUFFER_INITIAL = 1024;
    private int bitOffset;
    private int byteOffset;
    private byte[] buffer;

    public void reset() {
        this.buffer = new byte[BUFFER_INITIAL];
        this.byteOffset = 0;
        this.bitOffset = 0;
    }

    public void setBytes(byte[] bytes) {
        this.buffer = bytes;
    }

    public void readFrom(byte[] buffer, int offset, int size) {
        System.arraycopy(buffer, offset, this.buffer, 0, size);
        this.byteOffset = 0;
        this.bitOffset = 0;
    }

    public int getByteLength() {
        // A partly filled byte counts as a whole byte: byteOffset 2 with bitOffset 3 gives 3.
        return this.byteOffset + (this.bitOffset > 0 ? 1 : 0);
    }

    public byte[] getBytes() {
        return this.buffer;
    }

    public void skipBits(int bits) {
        this.byteOffset += bits >> 3;
        this.bitOffset += bits & 0x7;
        if (this.bitOffset > 7) {
            this.bitOffset -= 8;
            ++this.byteOffset;
        }
    }

    public int readBit() {
        // Peeks at the current bit without advancing the position.
        return this.buffer[this.byteOffset] >> 7 - this.bitOffset & 0x1;
    }

    public int readBits(int length) {
        int value = 0;

        while (length != 0) {
            value <<= 1;
            value |= this.buffer[this.byteOffset] >> 7 - this.bitOffset & 0x1;

            ++this.bitOffset;
            if (this.bitOffset == 8) {
                this.bitOffset = 0;
                ++this.byteOffset;
            }

            --length;
        }

        return value;
    }

    /**
     * Bits are ORed in, so the target bytes must start at zero, as they do after reset. The low
     * length bits of i are written from the highest down: i=5 with length=3 writes 1, 0, 1.
     */
    public void writeBits(int i, int length) {
        // Resize buffer to accomodate written bits.
        while (this.byteOffset + ((length + this.bitOffset) >> 3) >= this.buffer.length) {
            final byte[] resizedBuffer = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, resizedBuffer, 0, this.buffer.length);
            this.buffer = resizedBuffer;
        }

        while (length > 0) {
            this.buffer[this.byteOffset] |= ((i >> (length - 1)) & 0x1) << (7 - this.bitOffset);

            ++this.bitOffset;
            if (this.bitOffset == 8) {
                this.bitOffset = 0;
                ++this.byteOffset;
            }

            --length;
        }
    }
}
