/*
 * Reads a long-array NBT tag as an int length followed by that many longs, charging the accounter
 * before the array is allocated.
 */
package com.prisavo.client;

import java.io.DataInput;
import java.io.IOException;

public final class LongArrayTagType implements TagType {
    @Override
    public LongArrayTag read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(192L);
        int j = input.readInt();
        // The charge is 64 per element on top of the fixed 192, so a length of 10 adds 640; a
        // negative length throws NegativeArraySizeException at the allocation.
        accounter.accountBytes(64L * j);
        long[] longs = new long[j];
        int k = 0;
        while (k < j) {
            longs[k] = input.readLong();
            ++k;
        }
        return new LongArrayTag(longs);
    }

    @Override
    public String getName() {
        return "TAG_Long_Array";
    }

    @Override
    public String getTypeName() {
        return "LONG[]";
    }
}
