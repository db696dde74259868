package com.prisavo.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An append/clear sequence of parallel key/value entries with safe index lookup that falls back to a default block state
 * and a single-element list of {@code nextKey} for reuse.
 *
 */
public final class ParallelEntryList {
    private List keys;
    private List values;
    private List singleItem;

    public void addEntry(BakedQuad key, BlockState value) {
        // A null key drops its value too, so both lists always keep the same length.
        if (key != null) {
            keys.add(key);
            values.add(value);
        }
    }

    /** addEntry, under the name the quad resolver calls it by. */
    public void add(BakedQuad key, BlockState value) {
        this.addEntry(key, value);
    }

    public BlockState getValueAt(int index) {
        // An out-of-range index returns the default state, while getKeyAt throws for the same
        // index.
        if ((index >= 0) && (index < values.size())) {
            return (BlockState) values.get(index);
        }

        return Blocks2.DEFAULT_BLOCK.defaultState();
    }
    public BakedQuad getKeyAt(int index) {
        return (BakedQuad) keys.get(index);
    }

    /**
     * Returns a single-element list containing {@code nextKey}, reusing internal list instances.
     *
     * @param nextKey the key element
     */
    public List asSingleList(BakedQuad nextKey) {
        // Returns the same list on every call, so an earlier result changes too. It is fixed-size:
        // set works, add and remove throw.
        this.singleItem.set(0, nextKey);
        return this.singleItem;
    }

    public int size() {
        return this.keys.size();
    }

    public void clear() {
        // singleItem is not cleared and still holds the last key.
        this.keys.clear();
        this.values.clear();
    }

    public ParallelEntryList() {
        this.keys = new ArrayList();
        this.values = new ArrayList();
        this.singleItem = Arrays.asList(new BakedQuad[1]);
    }
}
