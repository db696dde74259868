/*
 * Holder for two untyped values that can be read and replaced independently; callers must cast
 * whatever the getters return.
 */
package com.prisavo.client;

public final class MutablePair {
    private Object first;
    private Object second;

    public Object getFirst() {
        return first;
    }

    public void setSecond(Object second) {
        this.second = second;
    }

    public MutablePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getSecond() {
        return second;
    }

    public void setFirst(Object first) {
        this.first = first;
    }
}
