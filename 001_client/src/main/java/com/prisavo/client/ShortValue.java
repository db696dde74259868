/*
 * Wraps an immutable short as a numeric tag value. The getters widen or narrow the one stored
 * value, write emits it through DataOutput.writeShort, and valueOf reuses shared instances for a
 * fixed range. Since the value never changes, copy and the cache can hand out the same object.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Represents a short numeric value
 */
public final class ShortValue extends NumericValue {
	private final short value;
	private static final int maxCacheSize = 80;
	
	public ShortValue(short value) {
		this.value = value;
	}

	@Override
	public short getShortValue() {
		return this.value;
	}

	@Override
	public int getIntValue() {
		return this.value;
	}

	@Override
	public byte getByteValue() {
		// Keeps only the low 8 bits; for example, 300 becomes 44 and -1 stays -1.
		return (byte) (this.value & 255);
	}

	@Override
	public long getLongValue() {
		return (long) this.value;
	}

	@Override
	public float getFloatValue() {
		return this.value;
	}

	@Override
	public double getDoubleValue() {
		return this.value;
	}

	@Override
	public Number getNumberValue() {
		return this.value;
	}

	@Override
	public byte getId() {
		return 2;
	}

	@Override
	public TagType getType() {
		return TYPE;
	}

	@Override
	public ShortValue copy() {
		return this;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeShort(this.value);
	}

	@Override
	public void accept(TagVisitor visitor) {
		visitor.visit(this);
	}

	public static ShortValue valueOf(short value) {
		// Values from -128 to 1024 come from ShortValueCache.CACHE at index value + 128; for
		// example, 0 maps to index 128, so the cache needs 1153 entries. Any other value gets a
		// new instance.
		return value >= -128 && value <= 1024 ? ShortValueCache.CACHE[value - -128] : new ShortValue(value);
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj ? true
				: (obj instanceof ShortValue && this.value == ((ShortValue) obj).value ? true : false);
	}

	@Override
	public int hashCode() {
		// Equal values give equal hash codes, which matches equals comparing only the value.
		return this.value;
	}

	public static final TagType TYPE = new ShortTagType();
}
