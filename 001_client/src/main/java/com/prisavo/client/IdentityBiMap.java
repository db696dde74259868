/*
 * Two-way mapping between objects, compared by identity, and non-negative int ids. A
 * linear-probing table in keys and indices maps each object to its id, while values is indexed
 * directly by id to return the object. put grows the arrays by rehashing when the larger of the id
 * and the next size nears the load factor. append assigns the first unused id at or after
 * nextFreeIndex.
 */
package com.prisavo.client;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;

import java.util.Arrays;
import java.util.Iterator;

import javax.annotation.Nullable;

public final class IdentityBiMap implements IndexedIterable
{
    public static final int NOT_FOUND = -1;
    private static final Object EMPTY_KEY = null;
    private static final float LOAD_FACTOR = 0.8F;
    /**
     * Object by id; the array length bounds the ids that can be stored without growing.
     */
    private Object[] values;
    /**
     * The id for the key held in the same slot of keys.
     */
    private int[] indices;
    private Object[] keys;
    /**
     * Where append starts searching for an unused id; put bumps it when it fills exactly that id.
     */
    private int nextFreeIndex;
    private int size;

    public IdentityBiMap(int capacity)
    {
        // Sized so the requested count stays under the 0.8 load factor; for example, 16 gives 20
        // slots.
        capacity = (int) (capacity / 0.8F);
        this.keys = new Object[capacity];
        this.indices = new int[capacity];
        this.values = new Object[capacity];
    }

    public boolean containsKey(Object object)
    {
        return this.getRawId(object) != -1;
    }

    public int size()
    {
        return this.size;
    }

    /**
     * Reinserts every key with its old id into fresh arrays, and those puts rebuild values.
     */
    private void rehash(int newCapacity)
    {
        var objects = this.keys;
        var ints = this.indices;

        this.keys = new Object[newCapacity];
        this.indices = new int[newCapacity];
        this.values = new Object[newCapacity];
        // Reset because put counts size and nextFreeIndex again while reinserting.
        this.nextFreeIndex = 0;
        int i = 0;
        this.size = i;

        for (i = 0; i < objects.length; ++i)
        {
            if (objects[i] != null)
            {
                this.put(objects[i], ints[i]);
            }
        }
    }

    @Override
    public int getRawId(@Nullable Object object)
    {
        // Returns -1 when the object is absent.
        return this.valueOfIndex(this.findIndex(object, this.hash(object)));
    }

    /**
     * Linear probe from the hash slot that wraps once. An empty slot ends the search because put
     * fills the first empty slot on the probe path.
     */
    private int findIndex(@Nullable Object key, int startIndex)
    {
        int i;

        for (i = startIndex; i < this.keys.length; ++i)
        {
            if (this.keys[i] == key)
            {
                return i;
            }

            if (this.keys[i] == EMPTY_KEY)
            {
                return -1;
            }
        }

        for (i = 0; i < startIndex; ++i)
        {
            if (this.keys[i] == key)
            {
                return i;
            }

            if (this.keys[i] == EMPTY_KEY)
            {
                return -1;
            }
        }

        return -1;
    }

    public void put(Object entry, int id)
    {
        // Growth is judged on the larger of the id and the size after insertion, since values is
        // indexed by id. With 20 slots, growth happens once either reaches 16.
        int i = Math.max(id, this.size + 1);

        if (i >= this.keys.length * 0.8F)
        {
            int j;

            // Doubles the capacity until it is at least the id.
            for (j = this.keys.length << 1; j < id; j <<= 1)
            {
                ;
            }

            this.rehash(j);
        }

        // The slot is found after any rehash, because hash depends on keys.length.
        i = this.findEmptySlot(this.hash(entry));
        this.keys[i] = entry;
        this.indices[i] = id;
        this.values[id] = entry;
        ++this.size;

        if (id == this.nextFreeIndex)
        {
            ++this.nextFreeIndex;
        }
    }

    public boolean containsIndex(int id)
    {
        return this.getById(id) != null;
    }

    private int valueOfIndex(int slot)
    {
        return slot == -1 ? -1 : this.indices[slot];
    }

    /**
     * Returns the id given to the entry.
     */
    public int append(Object entry)
    {
        int i = this.nextFreeSlot();
        this.put(entry, i);
        return i;
    }

    private int findEmptySlot(int startIndex)
    {
        int i;

        for (i = startIndex; i < this.keys.length; ++i)
        {
            if (this.keys[i] == EMPTY_KEY)
            {
                return i;
            }
        }

        for (i = 0; i < startIndex; ++i)
        {
            if (this.keys[i] == EMPTY_KEY)
            {
                return i;
            }
        }

        // Reached only when no slot is empty.
        throw new RuntimeException("Overflowed :(");
    }

    public void clear()
    {
        Arrays.fill(this.keys, (Object) null);
        Arrays.fill(this.values, (Object) null);
        this.nextFreeIndex = 0;
        this.size = 0;
    }

    private int hash(@Nullable Object object)
    {
        // The identity hash is mixed, made non-negative by masking the sign bit, then reduced to a
        // slot.
        return (MathUtils.mixHash(System.identityHashCode(object)) & Integer.MAX_VALUE) % this.keys.length;
    }

    @Override
    @Nullable
    public Object getById(int id)
    {
        // Ids out of range give null instead of failing.
        return id >= 0 && id < this.values.length ? this.values[id] : null;
    }

    @Override
    public Iterator iterator()
    {
        // Yields objects in id order and skips empty ids.
        return Iterators.filter(Iterators.forArray(this.values), Predicates.notNull());
    }

    /**
     * Scans forward past taken ids. It can return values.length, and put then grows the arrays for
     * that id.
     */
    private int nextFreeSlot()
    {
        while (this.nextFreeIndex < this.values.length && this.values[this.nextFreeIndex] != null)
        {
            ++this.nextFreeIndex;
        }

        return this.nextFreeIndex;
    }
}
