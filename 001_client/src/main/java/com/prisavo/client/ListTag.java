/*
 * Holds a list of tags that all share one type id, kept in elementType, where 0 means no type is
 * fixed yet. The first tag accepted fixes the type, and later tags of another id are rejected.
 * Removing the last element or clearing resets the type to 0. The typed getters return a default
 * value instead of throwing when the index is out of range or the stored tag has another id.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListTag extends TagListBase {

    public static final TagType TYPE = new ListTagType();
    private static final int SIZE_LIMIT = 296;
    private final List elements;
    private byte elementType;

    @Override
    public Tag remove(int i) {
      // The list's remove throws on an out-of-range index before the type reset runs.
      Tag tag = (Tag)this.elements.remove(i);
      resetTypeIfEmpty();
      return tag;
   }

    public double getDouble(int i) {
        Tag tag;
        // Only a tag with id 6 is read as a double. An index of -1, an index past the end, or a
        // tag with another id all yield 0.0.
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 6 ? ((DoubleTag)tag).getDoubleValue() : (double)0.0F;
    }

    public ListTag getList(int i) {
        Tag tag;
        // A mismatch returns a new empty ListTag, which is not attached to this list, so edits to
        // it are lost.
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 9 ? (ListTag)tag : new ListTag();
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    public ListTag(List data, byte type) {
        elements = data;
        elementType = type;
    }

    @Override
    public TagType getType() {
        return TYPE;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Equality and hashCode look only at the elements, not elementType, so an empty list
            // equals any other empty list.
            return obj instanceof ListTag && Objects.equals(this.elements, ((ListTag)obj).elements);
        }
    }

    public long[] getLongArray(int i) {
        Tag tag;
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 12 ? ((LongArrayTag)tag).getRaw() : new long[0];
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // The type byte is recomputed from the first element before writing, so the header always
        // matches the contents.
        if (elements.isEmpty()) {
            elementType = 0;
        } else {
            elementType = ((Tag)elements.get(0)).getId();
        }

      output.writeByte(elementType);
      output.writeInt(elements.size());
      // The size is written before the elements, so a reader knows how many entries follow.
      for (Object tag : elements) {
         ((Tag)tag).write(output);
      }

   }

    private void resetTypeIfEmpty() {
        if (elements.isEmpty()) {
            elementType = 0;
        }
    }

    @Override
    public void clear() {
        elements.clear();
        elementType = 0;
    }

    public int[] getIntArray(int i) {
        Tag tag;
        return (i >= 0 && i < this.elements.size() && (tag = (Tag)this.elements.get(i)).getId() == 11) ? ((IntArrayTag)tag).getData() : new int[0];
    }

    @Override
    public void accept(TagVisitor arg) {
        arg.visit(this);
    }

    @Override
    public byte getId() {
        return 9;
    }

    public String getString(int i) {
        // A string tag (id 8) yields its raw text. Any other tag falls back to its toString form,
        // and an out-of-range index yields "".
        if (i >= 0 && i < elements.size()) {
            Tag tag;
            if ((tag = (Tag)this.elements.get(i)).getId() == 8) {
                return tag.asString();
            } else {
                return tag.toString();
            }
        } else {
            return "";
        }
    }

    @Override
    public Object set(int i, Object obj) {
        return this.setTag(i, (Tag)obj);
    }

    @Override
    public byte getElementType() {
        return elementType;
    }

    @Override
    public boolean addTagChecked(int index, Tag tag) {
        if (acceptsTag(tag)) {
            elements.add(index, tag);
            return true;
        } else {
            return false;
        }
    }

    public ListTag() {
        // Starts with a new empty list and no fixed type.
        this(Lists.newArrayList(), (byte)0);
    }

    @Override
    public boolean insertTag(int index, Tag tag) {
        if (acceptsTag(tag)) {
           // Replaces the element at the index rather than inserting, so the size stays the same.
           elements.set(index, tag);
          return true;
       } else {
          return false;
       }
    }

    public float getFloat(int i) {
        Tag tag;
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 5 ? ((FloatTag)tag).getFloatValue() : 0.0F;
    }

    @Override
    public boolean isEmpty() {
        return elements.isEmpty();
    }

    @Override
    public ListTag copy() {
        // Element types that the policy marks primitive share the same element objects in the
        // copy. Other types are deep-copied through each element's copy().
        ArrayList<?> arraylist = Lists.newArrayList(TagPolicy.getById(elementType).isPrimitive() ? elements : Iterables.transform(elements, element -> ((Tag)element).copy()));
        return new ListTag(arraylist, elementType);
    }

    @Override
    public Tag get(int index) {
        return (Tag)this.elements.get(index);
    }

    public CompoundTag getCompound(int i) {
        Tag tag;
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 10 ? (CompoundTag)tag : new CompoundTag();
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public void addTagAt(int index, Tag tag) {
        if (!addTagChecked(index, tag)) {
            // For example, a list that holds an IntTag has type 3, and adding a DoubleTag then
            // fails here with "Trying to add tag of type 6 to list of 3".
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.getId(), this.elementType));
        }
    }

    public int getInt(int i) {
        Tag tag;
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 3 ? ((IntTag)tag).getIntValue() : 0;
    }

    @Override
    public void add(int i, Object obj) {
        addTagAt(i, (Tag)obj);
    }

    private boolean acceptsTag(Tag tag) {
        // A tag with id 0 is never accepted. On an empty-typed list, the first accepted tag sets
        // elementType as a side effect of this check.
        if (tag.getId() == 0) {
            return false;
        } else if (elementType == 0) {
            elementType = tag.getId();
            return true;
        } else {
            return elementType == tag.getId();
        }
    }

    public short getShort(int i) {
        Tag tag;
        return i >= 0 && i < elements.size() && (tag = (Tag)elements.get(i)).getId() == 2 ? ((ShortValue)tag).getShortValue() : 0;
    }

    @Override
    public String toString() {
        return this.asString();
    }

    @Override
    public Tag setTag(int index, Tag tag) {
        // The old element is read first, so an out-of-range index throws from get before any type
        // check.
        Tag tag1 = get(index);
        if (!insertTag(index, tag)) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", tag.getId(), this.elementType));
        } else {
            return tag1;
        }
    }
}
