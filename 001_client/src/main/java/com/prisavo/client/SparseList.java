/*
 * List that allows null entries, is backed by an ArrayList, and tracks how many entries are
 * non-null. add, insert, replace and removeAt keep count in step with the nulls they add or
 * remove. compact squeezes nulls out once the list is both longer than its initial capacity and
 * sparse enough.
 */
package com.prisavo.client;

import java.util.ArrayList;

public final class SparseList {

    private ArrayList elements = null;
    private int count = 0;
    /**
     * Initial capacity; compact does nothing while size is at or below it.
     */
    private int threshold = 0;
    /**
     * Largest non-null fraction at which compact still runs; the constructor always overwrites
     * this 1.0 default.
     */
    private float loadFactor = 1.0F;

    public SparseList(int initialCapacity) {
        this(initialCapacity, 0.75F);
    }

    public SparseList() {
        this(10, 0.75F);
    }

    public void compact() {
        // An empty list, with no elements and count 0, is just cleared.
        if (this.count > 0 || this.elements.size() > 0) {
            // For example, with threshold 10, loadFactor 0.75, and 20 slots of which 12 are
            // non-null: 12/20 = 0.6 is not above 0.75, so the list compacts to its 12 entries,
            // kept in order.
            if (this.elements.size() > this.threshold && !((float)this.count * 1.0F / (float)this.elements.size() > this.loadFactor)) {
                int i = 0;

                int j;
                Object o;
                for(j = 0; j < this.elements.size(); ++j) {
                    if ((o = this.elements.get(j)) != null) {
                        if (j != i) {
                            this.elements.set(i, o);
                        }

                        ++i;
                    }
                }

                // Removing from the end means no remove shifts the remaining entries.
                for(j = this.elements.size() - 1; j >= i; --j) {
                    this.elements.remove(j);
                }

            }
        } else {
            this.clear();
        }
    }

    public Object replace(int i, Object o) {
        Object o2 = this.elements.set(i, o);
        // Compared by reference. count moves only on null-to-object (+1) or object-to-null (-1),
        // so replacing one object with another leaves it unchanged.
        if (o != o2) {
            if (o2 == null) {
                ++this.count;
            }

            if (o == null) {
                --this.count;
            }
        }

        return o2;
    }

    public void clear() {
        this.elements.clear();
        this.count = 0;
    }

    public boolean add(Object o) {
        if (o != null) {
            ++this.count;
        }

        return this.elements.add(o);
    }

    public int size() {
        return this.elements.size();
    }

    public boolean contains(Object o) {
        return this.elements.contains(o);
    }

    public Object get(int i) {
        return this.elements.get(i);
    }

    public Object removeAt(int i) {
        Object o;
        if ((o = this.elements.remove(i)) != null) {
            --this.count;
        }

        return o;
    }

    public int nonNullCount() {
        return this.count;
    }

    public void insert(int i, Object o) {
        if (o != null) {
            ++this.count;
        }

        this.elements.add(i, o);
    }

    public boolean isEmpty() {
        return this.elements.isEmpty();
    }

    public SparseList(int initialCapacity, float loadFactor) {
        this.elements = new ArrayList(initialCapacity);
        this.threshold = initialCapacity;
        this.loadFactor = loadFactor;
    }
}
