package com.prisavo.client;

public final class IndexedValue2 {

    private final int index;

    public int getIndex() {
        return index;
    }

    private final int count;

    public int getCount() {
        return count;
    }

    private final Object value;

    public Object getValue() {
        return value;
    }

    public IndexedValue2(int index, Object value, int count) {
        this.value = value;
        this.index = index;
        this.count = count;
    }
}
