/*
 * Immutable tag holding one long, with type id 4. It offers narrowing conversions to the other
 * numeric types and shares instances for small values.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class LongTag extends NumericValue {
    private final long value;
    public static final TagType TYPE = new LongTagType();
    private static final int CACHE_OFFSET = 128;

    public LongTag(long l) {
        this.value = l;
    }

    @Override
    public void write(DataOutput dataOutput) throws IOException {
        dataOutput.writeLong(this.value);
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public TagType getType() {
        return TYPE;
    }

    @Override
    public LongTag copy() {
        // The value is final, so the same instance can stand in for a copy.
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof LongTag && this.value == ((LongTag)object).value) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 with XOR, so equal values always hash alike.
        return (int)(this.value ^ this.value >>> 32);
    }

    @Override
    public void accept(TagVisitor tagVisitor) {
        tagVisitor.visit(this);
    }

    @Override
    public long getLongValue() {
        return this.value;
    }

    @Override
    public int getIntValue() {
        // Keeps only the low 32 bits, so 0x1_0000_0005L becomes 5. The short and byte getters
        // below keep 16 and 8 bits the same way.
        return (int)(this.value & 0xFFFFFFFFL);
    }

    @Override
    public short getShortValue() {
        return (short)(this.value & 0xFFFFL);
    }

    @Override
    public byte getByteValue() {
        return (byte)(this.value & 0xFFL);
    }

    @Override
    public double getDoubleValue() {
        return this.value;
    }

    @Override
    public float getFloatValue() {
        return this.value;
    }

    @Override
    public Number getNumberValue() {
        return this.value;
    }

    public static LongTag valueOf(long l) {
        // Values from -128 to 1024 come from BoxedIntCache.CACHE at index l + 128, so 5 maps to
        // index 133. Any other value gets a new tag.
        if (l >= -128L && l <= 1024L) {
            return BoxedIntCache.CACHE[(int)l - -128];
        }
        return new LongTag(l);
    }
}
