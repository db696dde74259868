package com.prisavo.client;

public final class ChatLine<T> {

    private final int index;

    public int getIndex() {
        return index;
    }

    private final int count;

    public int getCount() {
        return count;
    }

    private final T value;

    public T getValue() {
        return value;
    }

    public ChatLine(int index, T value, int count) {
        this.value = value;
        this.index = index;
        this.count = count;
    }
}
