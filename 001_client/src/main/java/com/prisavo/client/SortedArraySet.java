package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectArrays;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

import javax.annotation.Nullable;

@SuppressWarnings("all")
public final class SortedArraySet extends AbstractSet {
    private static final int DEFAULT_CAPACITY = 10;
    private final Comparator comparator;
    public Object[] elements;
    public int size;

    private SortedArraySet(int capacity, Comparator comparator) {
        this.comparator = comparator;
        if (capacity < 0) {
            throw new IllegalArgumentException("Initial capacity (" + capacity + ") is negative");
        }
        // A capacity of 0 is allowed and starts with an empty array, which grows on the first
        // insert.
        this.elements = identity(new Object[capacity]);
    }

    /**
     * Searches only the used slots [0, size). A hit gives the index; a miss gives -(insertion
     * point) - 1, which is always negative.
     */
    private int find(Object value) {
        return Arrays.binarySearch(this.elements, 0, this.size, value, this.comparator);
    }

    public static SortedArraySet create() {
        return create(10);
    }

    public Object last() {
        // On an empty set the index is -1 and the array access throws.
        return this.elementAt(this.size - 1);
    }

    /**
     * Creates a SortedArraySet with the specified capacity using the natural order of the elements.
     */
    public static SortedArraySet create(int capacity) {
        return new SortedArraySet(capacity, Comparator.naturalOrder());
    }

    /**
     * Creates a SortedArraySet with a capacity of {@code 10} using the specified comparator to compare the elements.
     */
    public static SortedArraySet create(Comparator comparator) {
        return create(comparator, DEFAULT_CAPACITY);
    }

    /**
     * Creates a SortedArraySet with the specified capacity using the specified comparator to compare the elements.
     */
    public static SortedArraySet create(Comparator comparator, int capacity) {
        return new SortedArraySet(capacity, comparator);
    }

    /**
     * Returns {@code array} unchanged, as an Object[].
     *
     * @param array the array to convert
     * @return {@code array}, as if it were an Object[]
     */
    @SuppressWarnings("unchecked")
    private static Object[] identity(Object[] array) {
        return array;
    }

    @SuppressWarnings("unchecked")
    private Object elementAt(int index) {
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean contains(Object value) {
        return this.find(value) >= 0;
    }

    @Override
    public Object[] toArray() {
        return Arrays.copyOf(this.elements, this.size);
    }

    @Override
    @SuppressWarnings("SuspiciousSystemArraycopy")
    public Object[] toArray(Object[] values) {
        // Follows the Collection.toArray(T[]) contract: a too-small array gets a fresh copy of the
        // array's runtime type; otherwise the given array is filled in place.
        if (values.length < this.size) {
            return Arrays.copyOf(this.elements, this.size, values.getClass());
        }
        System.arraycopy(this.elements, 0, values, 0, this.size);
        if (values.length > this.size) {
            // Puts a null right after the last element so callers can tell where the set's
            // contents end.
            values[this.size] = null;
        }

        return values;
    }

    public Object first() {
        return this.elementAt(0);
    }


    @Override
    public Iterator iterator() {
        return new SortedArraySetIterator(this);
    }

    /** Returns the value, if it is contained, or null otherwise */
    @Nullable
    public Object lookup(final Object key) {
        final int index = this.find(key);
        return index >= 0 ? this.elementAt(index) : null;
    }

    @Override
    public boolean add(Object value) {
        final int index = this.find(value);
        if (index >= 0) {
            return false;
        }

        // The miss result from find encodes where the value goes, so the array stays sorted.
        this.insertAt(value, insertionPoint(index));
        return true;
    }

    /**
     * Adds the element if it does not exist and always returns the same element which the set contains.
     * @param value the element to be saved
     * @return the original element, if it existed, otherwise the newly saved element
     */
    public Object addOrGet(final Object value) {
        final int index = this.find(value);
        if (index >= 0) {
            return this.elementAt(index);
        }
        final int insert = insertionPoint(index);
        this.insertAt(value, insert);
        return value;
    }

    @Override
    public boolean remove(Object value) {
        final int index = this.find(value);
        if (index >= 0) {
            this.removeAt(index);
            return true;
        }
        return false;
    }

    public void removeAt(int index) {
        // Shifts the tail left over the removed slot and nulls the freed last slot, so no stale
        // reference is kept past size.
        this.size--;
        if (index != this.size) {
            System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index);
        }
        this.elements[this.size] = null;
    }

    @Override
    public void clear() {
        // Clears only the used slots; the capacity stays as it is.
        Arrays.fill(this.elements, 0, this.size, null);
        this.size = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // With the same comparator, this compares the size and the used slots of the backing
        // arrays directly; otherwise AbstractSet's element-wise comparison decides.
        if (o instanceof SortedArraySet that && this.comparator.equals(that.comparator)) {
            return this.size == that.size && Arrays.equals(this.elements, 0, this.size, that.elements, 0, that.size);
        }
        return super.equals(o);
    }

    private static int insertionPoint(int binarySearchResult) {
        // Example: a binarySearch result of -3 gives insertion point 2.
        return -binarySearchResult - 1;
    }

    private void insertAt(Object value, int insertIndex) {
        // Grows before shifting so that slot size, the target of the last moved element, exists.
        this.ensureCapacity(this.size + 1);
        if (insertIndex != this.size) {
            System.arraycopy(this.elements, insertIndex, this.elements, insertIndex + 1, this.size - insertIndex);
        }
        this.elements[insertIndex] = value;
        this.size++;
    }

    private void ensureCapacity(final int capacity) {
        if (capacity > this.elements.length) {
            int newLength;
            // Only the shared fastutil empty array, compared by identity, jumps straight to at
            // least DEFAULT_CAPACITY.
            if (this.elements == ObjectArrays.DEFAULT_EMPTY_ARRAY) {
                newLength = Math.max(DEFAULT_CAPACITY, capacity);
            } else {
                /*
                 * We add to the current capacity 50% of its current size, capped at the maximum array size.
                 */
                newLength = (int) Math.max(Math.min((long) this.elements.length + (this.elements.length >> 1), 2147483639L), capacity);
            }

            final Object[] ret = new Object[newLength];
            // Copies only the used slots; the rest of the new array stays null.
            System.arraycopy(this.elements, 0, ret, 0, this.size);
            this.elements = SortedArraySet.identity(ret);
        }
    }
}
