/*
 * Maps values to ids and back straight through the shared registry and keeps no entries of its
 * own, so reading and writing move no data and the serialized size is that of a varint 0.
 */
package com.prisavo.client;

import java.util.function.Predicate;

/**
 * A palette that resolves values directly through an id registry, falling
 * back to a default value for ids the registry does not know.
 */
public final class SingleValuePalette implements ItemContainerView {
    private final ObjectIntIdentityMap registry;
    private final Object defaultValue;

    public SingleValuePalette(final ObjectIntIdentityMap registry, final Object defaultValue) {
        this.registry = registry;
        this.defaultValue = defaultValue;
    }

    @Override
    public int idFor(final Object value) {
        int index = this.registry.getId(value);
        // Values the registry does not know (id −1) map to 0, so they read back as whatever id 0
        // holds, or as defaultValue when that is null.
        if (index == -1) {
            return 0;
        }
        return index;
    }

    @Override
    public void read(ExtendedByteBuf buf) {
        // NO-OP
    }

    @Override
    public void readList(ListTag paletteData) {
        // NO-OP
    }

    @Override
    public int getSerializedSize() {
        return ExtendedByteBuf.varIntSize(0);
    }

    @Override
    public void write(ExtendedByteBuf buf) {
        // NO-OP
    }

    @Override
    public Object valueFor(final int index) {
        final Object value = this.registry.byId(index);
        return value != null ? value : this.defaultValue;
    }

    @Override
    public int getSize() {
        // Reports the whole registry's size.
        return this.registry.size();
    }

    @Override
    public boolean anyMatch(Predicate predicate) {
        // Reports a match for every predicate without testing it.
        return true;
    }
}
