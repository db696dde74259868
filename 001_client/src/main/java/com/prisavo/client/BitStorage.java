package com.prisavo.client;

import java.util.function.IntConsumer;

/**
 * A fixed number of unsigned values of one bit width, packed tightly into longs from the low bits
 * up: a value that does not fit in the rest of a long runs on into the next one, so size values
 * of bits bits take size * bits / 64 longs (PalettedContainer reads the width back that way).
 */
public final class BitStorage {
    private final long[] data;
    private final int bits;
    private final int size;
    private final long mask;

    public BitStorage(int bits, int size) {
        this(bits, size, new long[(int) (((long) size * bits + 63L) / 64L)]);
    }

    /**
     * Wraps data as it is: later writes change the caller's array.
     */
    public BitStorage(int bits, int size, long[] data) {
        this.bits = bits;
        this.size = size;
        this.data = data;
        this.mask = (1L << bits) - 1L;
    }

    public int get(int index) {
        long bitIndex = (long) index * this.bits;
        int word = (int) (bitIndex >> 6);
        int offset = (int) (bitIndex & 63L);
        long value = this.data[word] >>> offset;
        if (offset + this.bits > 64) {
            value |= this.data[word + 1] << (64 - offset);
        }
        return (int) (value & this.mask);
    }

    public void set(int index, int value) {
        long bitIndex = (long) index * this.bits;
        int word = (int) (bitIndex >> 6);
        int offset = (int) (bitIndex & 63L);
        long bitsValue = (long) value & this.mask;
        this.data[word] = this.data[word] & ~(this.mask << offset) | bitsValue << offset;
        int spill = offset + this.bits - 64;
        if (spill > 0) {
            // The high bits of the value go into the low bits of the next long.
            this.data[word + 1] = this.data[word + 1] & ~((1L << spill) - 1L) | bitsValue >>> (this.bits - spill);
        }
    }

    public int getAndSet(int index, int value) {
        int previous = this.get(index);
        this.set(index, value);
        return previous;
    }

    public long[] getRaw() {
        return this.data;
    }

    public int getSize() {
        return this.size;
    }

    public void forEachValue(IntConsumer action) {
        for (int i = 0; i < this.size; ++i) {
            action.accept(this.get(i));
        }
    }
}
