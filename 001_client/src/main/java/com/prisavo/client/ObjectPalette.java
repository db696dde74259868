/*
 * Maps values to small local indices in a fixed array of 1 << bits slots, filled from index 0.
 * idFor finds a value by identity and appends it when absent; once every slot is taken it defers
 * to the overflow handler. The network form is a varint count followed by each entry's global id
 * from the strategy map, and getSerializedSize counts exactly those bytes, while readList fills
 * the slots through the converter instead.
 */
package com.prisavo.client;

import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ObjectPalette implements ItemContainerView {
    private final Function converter;
    private final int bits;
    /**
     * Count of filled slots; lookups, writes and anyMatch ignore every slot from size onward.
     */
    private int size;
    private final IndexedMapper overflowHandler;
    private final Object[] entries;
    private final ObjectIntIdentityMap strategy;

    @Override
    public boolean anyMatch(Predicate matcher) {
        int i = 0;
        while (i < this.size) {
            if (matcher.test(this.entries[i])) {
                return true;
            }
            ++i;
        }
        return false;
    }

    @Nullable
    @Override
    public Object valueFor(int index) {
        if (index >= 0 && index < this.size) {
            return this.entries[index];
        }
        return null;
    }

    @Override
    public void read(ExtendedByteBuf buf) {
        int count = buf.readVarInt();
        // A count above the slot capacity would overrun entries, so it is refused before any slot
        // changes.
        if (count < 0 || count > this.entries.length) {
            throw new IllegalArgumentException("Palette size " + count + " out of range 0.." + this.entries.length);
        }
        int i = 0;
        while (i < count) {
            this.entries[i] = this.strategy.byId(buf.readVarInt());
            ++i;
        }
        this.size = count;
    }

    @Override
    public void readList(ListTag nbt) {
        int i = 0;
        while (i < nbt.size()) {
            this.entries[i] = this.converter.apply(nbt.getCompound(i));
            ++i;
        }
        this.size = nbt.size();
    }

    @Override
    public void write(ExtendedByteBuf buf) {
        buf.writeVarInt(this.size);
        int i = 0;
        while (i < this.size) {
            buf.writeVarInt(this.strategy.getId(this.entries[i]));
            ++i;
        }
    }

    @Override
    public int idFor(Object value) {
        int idx;
        int i = 0;
        while (i < this.size) {
            // Identity comparison: two equal but distinct objects take separate slots.
            if (this.entries[i] == value) {
                return i;
            }
            ++i;
        }
        if ((idx = this.size) < this.entries.length) {
            this.entries[idx] = value;
            this.size = idx + 1;
            return idx;
        }
        // Every slot is full: the handler receives one bit more than this palette holds, e.g. a
        // full 4-bit palette of 16 slots asks for 5 bits, and its result is returned as the index.
        return this.overflowHandler.apply(this.bits + 1, value);
    }

    @Override
    public int getSize() {
        return this.size;
    }

    /**
     * Must mirror write byte for byte: the varint of the count plus the varint of each id.
     */
    @Override
    public int getSerializedSize() {
        int size = ExtendedByteBuf.varIntSize(this.getSize());
        int i = 0;
        while (i < this.getSize()) {
            int value = this.strategy.getId(this.entries[i]);
            size += ExtendedByteBuf.varIntSize(value);
            ++i;
        }
        return size;
    }

    public ObjectPalette(ObjectIntIdentityMap idList, int bits, IndexedMapper overflowHandler, Function converter) {
        this.strategy = idList;
        // Capacity is a power of two, e.g. bits 3 gives 8 slots.
        this.entries = new Object[1 << bits];
        this.bits = bits;
        this.overflowHandler = overflowHandler;
        this.converter = converter;
    }
}
