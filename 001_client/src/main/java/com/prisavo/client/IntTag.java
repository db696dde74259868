/*
 * Immutable NBT-style tag holding one int, written as four big-endian bytes with type id 3. The of
 * factory hands out shared cached instances for -128 to 1024 and a new tag for any other value.
 * Because value never changes, copy can return the tag itself.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class IntTag extends NumericValue {
    private static final int UNUSED_VALUE = 96;
    public static final TagType TYPE = new IntTagType();
    private final int value;

    @Override
    public IntTag copy() {
        return this;
    }

    @Override
    public float getFloatValue() {
        return value;
    }

    @Override
    public double getDoubleValue() {
        return value;
    }

    @Override
    public Number getNumberValue() {
        return value;
    }

    @Override
    public long getLongValue() {
        return value;
    }

    @Override
    public void write(final DataOutput dataOutput) throws IOException {
        dataOutput.writeInt(this.value);
    }

    @Override
    public void accept(final TagVisitor tagVisitor) {
        tagVisitor.visit(this);
    }

    @Override
    public int getIntValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    public static IntTag of(final int value) {
        if(value >= -128 && value <= 1024) {
            // Offset by 128: -128 reads slot 0, 0 reads slot 128 and 1024 reads slot 1152.
            return ByteValueCache.cache[value - -128];
        }
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public TagType getType() {
        return IntTag.TYPE;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof IntTag)) {
            return false;
        }
        final IntTag intTag = (IntTag)o;
        return this.value == intTag.value;
    }

    @Override
    public byte getByteValue() {
        // Keeps the low 8 bits, so 300 gives 44 and 200 wraps to -56.
        return (byte)(this.value & 0xFF);
    }

    public IntTag(final int value) {
        this.value = value;
    }

    @Override
    public short getShortValue() {
        // Keeps the low 16 bits, so 70000 gives 4464.
        return (short)(this.value & 0xFFFF);
    }
}
