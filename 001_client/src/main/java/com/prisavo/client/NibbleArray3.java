/*
 * Stores 4096 four-bit values for a 16 by 16 by 16 cube in a 2048-byte array, two values per byte,
 * indexed as y << 8 | z << 4 | x. A null array stands for all zeros: reads return 0, and the array
 * is allocated only by the first write or by getData. copy clones the array so the copy is
 * independent, and dumpSlice and toString print the values as hex digits.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class NibbleArray3 {
    @Nullable
    public byte[] data;
    private static final int NIBBLE_BITS = 4;
    public static final int SLICE_SIZE = 128;
    public static final int TOTAL_SIZE = 2048;
    public static final int ROW_LENGTH = 16;

    public NibbleArray3() {
    }

    public NibbleArray3(byte[] data) {
        this.data = data;
        if (data.length != 2048) {
            throw (IllegalArgumentException) Util.pauseInIde(new IllegalArgumentException("DataLayer should be 2048 bytes not: " + data.length));
        }
    }

    public NibbleArray3(int size) {
        this.data = new byte[size];
    }

    public int get(int x, int y, int z) {
        return this.getNibble(toIndex(x, y, z));
    }

    public void set(int x, int y, int z, int value) {
        this.setNibble(toIndex(x, y, z), value);
    }

    private static int toIndex(int x, int y, int z) {
        // x and z take 4 bits each and y the bits above, so coordinates must lie in 0..15. With x
        // = 3, y = 1, z = 2 the index is 256 | 32 | 3 = 291.
        return y << 8 | z << 4 | x;
    }

    private int getNibble(int index) {
        if (this.data == null) {
            return 0;
        } else {
            int i = byteIndex(index);
            index = nibbleIndex(index);
            // Index 291 reads byte 145 and, being odd, its high nibble through a shift of 4. The &
            // 15 also drops the sign bits a negative byte gains when promoted to int.
            return this.data[i] >> 4 * index & 15;
        }
    }

    private void setNibble(int index, int value) {
        if (this.data == null) {
            this.data = new byte[2048];
        }

        int i = byteIndex(index);
        index = nibbleIndex(index);
        // The mask clears only the target nibble and the value is cut to 4 bits, so the other
        // value in the same byte is kept. Writing 9 at index 291 puts 9 << 4 = 144 into the high
        // half of byte 145.
        int mask = ~(15 << 4 * index);
        int shifted = (value & 15) << 4 * index;
        this.data[i] = (byte)(this.data[i] & mask | shifted);
    }

    private static int byteIndex(int index) {
        return index >> 1;
    }

    private static int nibbleIndex(int index) {
        return index & 1;
    }

    public boolean isEmpty() {
        return this.data == null;
    }

    @ItemAccessor
    public String dumpSlice(int slice) {
        StringBuilder stringbuilder = new StringBuilder();

        // A slice is one y layer of 256 values, printed as 16 rows of 16 hex digits.
        for(int i = 0; i < 256; ++i) {
            stringbuilder.append(Integer.toHexString(this.getNibble(slice << 8 | i)));
            if ((i & 15) == 15) {
                stringbuilder.append("\n");
            }
        }

        return stringbuilder.toString();
    }

    public byte[] getData() {
        if (this.data == null) {
            this.data = new byte[2048];
        }

        return this.data;
    }

    public NibbleArray3 copy() {
        return this.data == null ? new NibbleArray3() : new NibbleArray3(this.data.clone());
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder();

        for(int i = 0; i < 4096; ++i) {
            stringbuilder.append(Integer.toHexString(this.getNibble(i)));
            if ((i & 15) == 15) {
                stringbuilder.append("\n");
            }

            // An extra blank line after every 256 values separates the y layers.
            if ((i & 255) == 255) {
                stringbuilder.append("\n");
            }
        }

        return stringbuilder.toString();
    }
}
