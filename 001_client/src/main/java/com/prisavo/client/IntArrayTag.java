/*
 * Wraps an int array as a list-like tag. Inserts and removals replace the array with a resized one
 * through ArrayUtils, while set, replace and insertTag overwrite a slot in place. Indexed reads
 * box values through IntTag.of. write emits the length followed by every element, and equality and
 * hashing go by array contents.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public final class IntArrayTag extends TagListBase {
    private int[] data;
    private static final int SELF_SIZE = 192;

    @Override
    public boolean addTagChecked(int index, Tag value) {
        if (value instanceof NumericValue) {
            // A non-numeric value leaves the array untouched and returns false. An index below 0
            // or above the length makes ArrayUtils.add throw.
            this.data = ArrayUtils.add(this.data, index, ((NumericValue)value).getIntValue());
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public TagType getType() {
        return TYPE;
    }

    @Override
    public Object set(int index, Object value) {
        // The cast makes a non-IntTag value throw ClassCastException, unlike addTagChecked and
        // insertTag, which accept any NumericValue.
        return this.replace(index, (IntTag)value);
    }

    @Override
    public void add(int index, Object value) {
        this.insert(index, (IntTag)value);
    }

    public static final TagType TYPE = new IntArrayTagType();

    // element id of an int tag
    @Override
    public byte getElementType() {
        return 3;
    }

    public int[] getData() {
        // Returns the backing array itself, so writes through it change this tag.
        return this.data;
    }

    public IntTag replace(int index, IntTag tag) {
        int i = this.data[index];
        this.data[index] = tag.getIntValue();
        return IntTag.of(i);
    }

    private static int[] toIntArray(List list) {
        int[] aint = new int[list.size()];

        for(int i = 0; i < list.size(); ++i) {
            Integer integer = (Integer)list.get(i);
            // Null elements become 0.
            aint[i] = integer == null ? 0 : integer;
        }

        return aint;
    }

    @Override
    public boolean insertTag(int i, Tag tag) {
        if (tag instanceof NumericValue) {
            // Overwrites the slot instead of growing the array, so the index must already exist.
            this.data[i] = ((NumericValue)tag).getIntValue();
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public String toString() {
        return this.getAsString();
    }

    @Override
    public IntArrayTag copy() {
        // The copy owns a fresh array, so later edits to either tag do not reach the other.
        int[] aint = new int[this.data.length];
        System.arraycopy(this.data, 0, aint, 0, this.data.length);
        return new IntArrayTag(aint);
    }

    @Override
    public IntTag get(int id) {
        return IntTag.of(this.data[id]);
    }

    public void insert(int i, IntTag tag) {
        this.data = ArrayUtils.add(this.data, i, tag.getIntValue());
    }

    // id of an int array tag
    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public void addTagAt(int index, Tag tag) {
        this.insert(index, (IntTag)tag);
    }

    @Override
    public int size() {
        return this.data.length;
    }

    @Override
    public Tag setTag(int index, Tag tag) {
        return this.replace(index, (IntTag) tag);
    }

    @Override
    public IntTag remove(int index) {
        int i = this.data[index];
        this.data = ArrayUtils.remove(this.data, index);
        return IntTag.of(i);
    }

    @Override
    public void accept(TagVisitor visitor) {
        visitor.visit(this);
    }

    public IntArrayTag(int[] data) {
        // Keeps the caller's array as given, so the caller's later writes to it show through.
        this.data = data;
    }

    @Override
    public void clear() {
        this.data = new int[0];
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof IntArrayTag && Arrays.equals(this.data, ((IntArrayTag)other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }

    public IntArrayTag(List list) {
        this(toIntArray(list));
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // For {7, -1} this writes 2, 7 and -1 as three 4-byte ints.
        output.writeInt(this.data.length);
        int[] values = this.data;
        int length = values.length;
        int index = 0;

        while(index < length) {
            int i = values[index];
            output.writeInt(i);
            ++index;
        }

    }
}
