/*
 * Immutable numeric tag wrapping one double, with type id 6, written as eight bytes through
 * DataOutput.writeDouble. Its integer views floor the value first, and the byte and short views
 * then keep only the low bits. copy returns the same instance, since the value never changes.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

public final class DoubleTag extends NumericValue {

    public static final TagType TYPE;
    public static final DoubleTag ZERO;
    private static final int CAPACITY = 128;
    private final double value;

    static {
        TYPE = new DoubleTagType();
        ZERO = new DoubleTag(0.0);
    }

    @Override
    public Number getNumberValue() {
        return this.value;
    }

    /**
     * Both 0.0 and -0.0 compare equal to 0.0, so either returns the shared ZERO, which holds
     * positive zero.
     */
    public static DoubleTag fromDouble(double value) {
        if (value == 0.0D) return ZERO;
        return new DoubleTag(value);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeDouble(this.value);
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(this.value);
        return (int) (bits ^ bits >>> 32);
    }

    @Override
    public byte getByteValue() {
        // Floors, then masks: 300.7 floors to 300, and 300 & 255 is 44; -1.5 floors to -2, which
        // stays -2 as a byte.
        return (byte) (MathUtils.floorToInt(this.value) & 255);
    }

    @Override
    public short getShortValue() {
        return (short) (MathUtils.floorToInt(this.value) & '\uffff');
    }

    @Override
    public TagType getType() {
        return TYPE;
    }

    @Override
    public long getLongValue() {
        return (long) Math.floor(this.value);
    }

    @Override
    public double getDoubleValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares with ==, so two NaN tags are unequal unless they are the same instance.
        if (other instanceof DoubleTag && this.value == ((DoubleTag) other).value) return true;
        return false;
    }

    private DoubleTag(double value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return MathUtils.floorToInt(this.value);
    }

    @Override
    public DoubleTag copy() {
        return this;
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public void accept(TagVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public float getFloatValue() {
        return (float) this.value;
    }

}
