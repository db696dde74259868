package com.prisavo.client;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Numbers the block states of a structure template: getOrAddId gives a new state the next free id,
 * put sets a state's id directly, and iterating gives the states in id order.
 */
public final class BlockStatePalette implements Iterable<BlockState> {
    private final Map<BlockState, Integer> ids = Maps.newHashMap();
    private final List<BlockState> states = Lists.newArrayList();
    private int nextId;

    public void put(BlockState state, int id) {
        this.ids.put(state, id);
        while (this.states.size() <= id) {
            this.states.add(null);
        }
        this.states.set(id, state);
        if (this.nextId <= id) {
            this.nextId = id + 1;
        }
    }

    public int getOrAddId(BlockState state) {
        Integer id = this.ids.get(state);
        if (id == null) {
            id = this.nextId;
            this.put(state, id);
        }
        return id;
    }

    /**
     * Null for an id that no state has.
     */
    @Nullable
    public BlockState getState(int id) {
        return id >= 0 && id < this.states.size() ? this.states.get(id) : null;
    }

    @Override
    public Iterator<BlockState> iterator() {
        return Iterators.filter(this.states.iterator(), Objects::nonNull);
    }
}
