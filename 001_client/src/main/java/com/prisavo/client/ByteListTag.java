/*
 * Stores a list of bytes as a tag, backed by a plain byte array that insertions and removals
 * replace with a new array. It is written as an int length followed by the raw bytes. Elements are
 * exchanged as ByteTag values, and numeric tags are narrowed to a byte.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public final class ByteListTag extends TagListBase {
    public static final TagType TYPE;
    private static final int MAX_SIZE = 192;
    private byte[] bytes;

    public ByteListTag(final byte[] bytes) {
        this.bytes = bytes;
    }

    public ByteListTag(final List list) {
        this(toByteArray(list));
    }

    private static byte[] toByteArray(final List list) {
        final byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            final Byte val = (Byte) list.get(i);
            // Null elements become 0 rather than failing.
            bytes[i] = ((val == null) ? 0 : val);
        }
        return bytes;
    }

    @Override
    public void write(final DataOutput output) throws IOException {
        output.writeInt(this.bytes.length);
        output.write(this.bytes);
    }

    @Override
    public byte getId() {
        return 7;
    }

    @Override
    public TagType getType() {
        return ByteListTag.TYPE;
    }

    @Override
    public String toString() {
        return this.getAsString();
    }

    @Override
    public void clear() {
        this.bytes = new byte[0];
    }

    @Override
    public void accept(final TagVisitor tagVisitor) {
        tagVisitor.visit(this);
    }

    public byte[] getBytes() {
        // Returns the backing array itself, so writes through it change this tag.
        return bytes;
    }

    @Override
    public byte getElementType() {
        return 1;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    public boolean addTagChecked(final int index, final Tag tag) {
        // Any numeric tag is accepted and narrowed to a byte; other tags leave the array unchanged
        // and return false.
        if (tag instanceof NumericValue) {
            this.bytes = ArrayUtils.add(this.bytes, index, ((NumericValue) tag).getByteValue());
            return true;
        }
        return false;
    }

    @Override
    public void addTagAt(final int index, final Tag tag) {
        // Casts without checking, so a tag that is not a ByteTag throws ClassCastException.
        this.insertByte(index, (ByteTag) tag);
    }

    @Override
    public boolean insertTag(final int index, final Tag tag) {
        if (tag instanceof NumericValue) {
            // Overwrites the byte already at index rather than inserting, so index must be below
            // size().
            this.bytes[index] = ((NumericValue) tag).getByteValue();
            return true;
        }
        return false;
    }


    @Override
    public ByteTag get(final int index) {
        return ByteTag.valueOf(this.bytes[index]);
    }

    @Override
    public Tag copy() {
        final byte[] copy = new byte[this.bytes.length];
        // Copies the array so the new tag and this one can change independently.
        System.arraycopy(this.bytes, 0, copy, 0, this.bytes.length);
        return new ByteListTag(copy);
    }

    @Override
    public boolean equals(final Object o) {
        // Equality and hashCode both depend only on the byte contents.
        return this == o || (o instanceof ByteListTag && Arrays.equals(this.bytes, ((ByteListTag) o).bytes));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    public void insertByte(final int index, final ByteTag value) {
        // ArrayUtils.add allows index 0 to size() and shifts later bytes right; any other index
        // throws IndexOutOfBoundsException.
        this.bytes = ArrayUtils.add(this.bytes, index, value.getByteValue());
    }

    public ByteTag replaceByte(final int index, final ByteTag value) {
        final byte old = this.bytes[index];
        this.bytes[index] = value.getByteValue();
        return ByteTag.valueOf(old);
    }

    @Override
    public ByteTag remove(final int a) {
        final byte old = this.bytes[a];
        // Later bytes shift left by one.
        this.bytes = ArrayUtils.remove(this.bytes, a);
        return ByteTag.valueOf(old);
    }

    @Override
    public Object set(final int i, final Object o) {
        return this.replaceByte(i, (ByteTag) o);
    }

    @Override
    public void add(final int i, final Object o) {
        this.insertByte(i, (ByteTag) o);
    }

    @Override
    public Tag setTag(final int i, final Tag ta) {
        return this.replaceByte(i, (ByteTag) ta);
    }

    static {
        TYPE = new ByteArrayTagType();
    }
}
