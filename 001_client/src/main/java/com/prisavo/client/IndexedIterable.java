package com.prisavo.client;

import javax.annotation.Nullable;

public interface IndexedIterable extends Iterable {
    int getRawId(Object entry);

    /**
     * May return null for an index with no entry.
     */
    @Nullable
    Object getById(int index);
}
