package com.prisavo.client;

/**
 * A weighted random list entry that carries a value of its own.
 */
public final class WeightedData<T> extends WeightedEntry {
    private final T data;

    public WeightedData(T data, Weight weight) {
        super(weight);
        this.data = data;
    }

    public T getData() {
        return this.data;
    }
}
