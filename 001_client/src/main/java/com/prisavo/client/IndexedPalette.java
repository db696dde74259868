/*
 * Palette that maps values to small indices stored in an identity bimap sized to 2^indexBits.
 * idFor returns a known index or appends the value, and once the new index reaches that limit it
 * hands the value to the fallback mapper with one more bit. write and read transfer entries as
 * registry ids in index order, and getSerializedSize counts the same bytes. readList and copyInto
 * convert to and from a tag list through the two functions.
 */
package com.prisavo.client;

import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class IndexedPalette implements ItemContainerView {
    private final IdentityBiMap storage;
    private final ObjectIntIdentityMap registry;
    private final int indexBits;
    private final IndexedMapper fallback;
    private final Function fromValue;
    private final Function toValue;

    public IndexedPalette(ObjectIntIdentityMap registry, int indexBits, IndexedMapper fallback, Function fromValue, Function toValue) {
        this.registry = registry;
        this.indexBits = indexBits;
        this.fallback = fallback;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.storage = new IdentityBiMap(1 << indexBits);
    }

    @Override
    @Nullable
    public Object valueFor(int index) {
        return this.storage.getById(index);
    }

    @Override
    public int idFor(Object state) {
        int index = this.storage.getRawId(state);
        // -1 means the value is absent. With indexBits 2, a fifth distinct value is appended at
        // index 4, which is not below 4, so fallback.apply(3, value) supplies the result.
        if (index == -1) {
            index = this.storage.append(state);
            if (index >= 1 << this.indexBits) {
                index = this.fallback.apply(this.indexBits + 1, state);
            }
        }
        return index;
    }

    @Override
    public boolean anyMatch(Predicate predicate) {
        // Stops at the first entry the predicate accepts; an empty palette gives false.
        for(int i = 0; i < this.getSize(); ++i) {
            if (predicate.test(this.storage.getById(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void write(ExtendedByteBuf buf) {
        int i = this.getSize();
        buf.writeVarInt(i);
        for(int j = 0; j < i; ++j) {
            // Each entry is sent as its registry id, not its palette index, so the reader must use
            // the same registry.
            buf.writeVarInt(this.registry.getId(this.storage.getById(j)));
        }
    }

    @Override
    public void read(ExtendedByteBuf buf) {
        // Clears first so the read replaces the entries; indices restart at 0 in stream order.
        this.storage.clear();
        int i = buf.readVarInt();
        for(int j = 0; j < i; ++j) {
            this.storage.append(this.registry.byId(buf.readVarInt()));
        }
    }

    @Override
    public int getSerializedSize() {
        // Must equal what write produces: the VarInt size of the count plus the VarInt size of
        // each entry's registry id.
        int i = ExtendedByteBuf.varIntSize(this.getSize());
        for(int j = 0; j < this.getSize(); ++j) {
            i += ExtendedByteBuf.varIntSize(this.registry.getId(this.storage.getById(j)));
        }
        return i;
    }

    @Override
    public int getSize() {
        return this.storage.size();
    }

    @Override
    public void readList(ListTag tags) {
        // Replaces the entries in list order, so tag i becomes index i.
        this.storage.clear();
        for(int i = 0; i < tags.size(); ++i) {
            this.storage.append(this.fromValue.apply(tags.getCompound(i)));
        }
    }

    public void copyInto(ListTag tags) {
        // Appends to tags without clearing it, in index order, matching readList.
        for(int i = 0; i < this.getSize(); ++i) {
            tags.add((Tag) this.toValue.apply(this.storage.getById(i)));
        }
    }
}
