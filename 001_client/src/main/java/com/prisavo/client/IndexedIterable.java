package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A collection whose entries also have whole-number ids. Typed, so that a typed registry
 * (Registries<T>: getRawId(T), getById(int)) can be one too; raw users see Object.
 */
public interface IndexedIterable<T> extends Iterable<T> {
    int getRawId(T entry);

    /**
     * May return null for an index with no entry.
     */
    @Nullable
    T getById(int index);
}
