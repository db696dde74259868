/*
 * List tag backed by one long array that is replaced, not resized, on each insert or removal.
 * Element reads wrap values in LongTag, and getRaw returns the backing array itself, so changes
 * made through it show in the tag.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public final class LongArrayTag extends TagListBase {
	public static final TagType TYPE = new LongArrayTagType();
	private long[] values;
	private static final int BIT_LIMIT = 192;

	@Override
	public byte getId() {
		return 12;
	}

	public void insert(int index, LongTag element) {
		// ArrayUtils.add returns a new array one longer; index may equal the size to append, and
		// any index outside 0..size throws IndexOutOfBoundsException.
		values = ArrayUtils.add(values, index, element.getLongValue());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values);
	}

	@Override
	public void accept(TagVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void write(DataOutput output) throws IOException {
		// Writes a 4-byte count and then 8 bytes per value, so three values take 28 bytes.
		output.writeInt(values.length);
		long[] array = values;
		int length = array.length;

		for(int i = 0; i < length; ++i) {
			output.writeLong(array[i]);
		}

	}

	public LongArrayTag(List data) {
		this(toLongArray(data));
	}

	@Override
	public LongArrayTag copy() {
		// The copy gets its own array, so changing it leaves this tag unchanged.
		long[] along = new long[values.length];
		System.arraycopy(values, 0, along, 0, values.length);
		return new LongArrayTag(along);
	}

	public LongTag replace(int index, LongTag element) {
		long i = values[index];
		values[index] = element.getLongValue();
		return LongTag.valueOf(i);
	}

	private static long[] toLongArray(List data) {
		long[] along = new long[data.size()];

		for(int i = 0; i < data.size(); ++i) {
			Long i1 = (Long)data.get(i);
			// A null element becomes 0L instead of failing.
			along[i] = i1 == null ? 0L : i1;
		}

		return along;
	}

	@Override
	public boolean addTagChecked(int index, Tag tag) {
		// Any non-numeric tag is refused with false and the array stays unchanged.
		if (tag instanceof NumericValue) {
			values = ArrayUtils.add(values, index, ((NumericValue)tag).getLongValue());
			return true;
		} else {
			return false;
		}
	}

	public LongArrayTag(LongSet data) {
		values = data.toLongArray();
	}

	@Override
	public String toString() {
		return this.getAsString();
	}

	@Override
	public Object set(int i, Object object) {
		return this.replace(i, (LongTag)object);
	}

	@Override
	public TagType getType() {
		return TYPE;
	}

	@Override
	public LongTag remove(int index) {
		long i = values[index];
		values = ArrayUtils.remove(values, index);
		return LongTag.valueOf(i);
	}

	@Override
	public Tag setTag(int i, Tag tag) {
		return this.replace(i, (LongTag)tag);
	}

	@Override
	public void clear() {
		values = new long[0];
	}

	@Override
	public void add(int i, Object object) {
		this.insert(i, (LongTag)object);
	}

	public long[] getRaw() {
		return values;
	}

	@Override
	public void addTagAt(int i, Tag tag) {
		this.insert(i, (LongTag)tag);
	}

	@Override
	public boolean equals(Object object) {
		// Equality and hashCode both use array contents, so tags holding the same values are
		// equal.
		return this == object ? true : object instanceof LongArrayTag && Arrays.equals(values, ((LongArrayTag)object).values);
	}

	@Override
	public int size() {
		return values.length;
	}

	@Override
	public byte getElementType() {
		return 4;
	}

	@Override
	public LongTag get(int index) {
		return LongTag.valueOf(values[index]);
	}

	public LongArrayTag(long[] data) {
		values = data;
	}

	@Override
	public boolean insertTag(int index, Tag tag) {
		if (tag instanceof NumericValue) {
			// Overwrites the value at index in place rather than inserting, so the size stays the
			// same.
			values[index] = ((NumericValue)tag).getLongValue();
			return true;
		} else {
			return false;
		}
	}
}
