/*
 * Immutable pairing of an integer index with an Activity value, both set once in the constructor.
 */
package com.prisavo.client;

public final class IndexedHolder {

    private final Activity value;
    private final int index;

    public IndexedHolder(final int index, final Activity value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public Activity getValue() {
        return value;
    }
}
