/*
 * Contract for an id-keyed value store: loading from a buffer or a ListTag, writing to a buffer,
 * id/value lookup (valueFor may return null), predicate matching and sizes.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public interface ItemContainerView {
    void read(ExtendedByteBuf buffer);

    void write(ExtendedByteBuf buffer);

    void readList(ListTag tag);

    @Nullable
    Object valueFor(int id);

    boolean anyMatch(Predicate predicate);

    int idFor(Object value);

    int getSerializedSize();

    int getSize();
}
