/*
 * Fixed-capacity append buffer. push writes at count and then bumps it, clear only resets count,
 * and getAt reads any array slot regardless of count.
 */
package com.prisavo.client;

public final class ObjectBuffer {
    private Object[] elements;
    private int count;

    public Object getAt(int index) {
        return this.elements[index];
    }

    public int size() {
        return this.count;
    }

    public ObjectBuffer(int capacity) {
        this.elements = new Object[capacity];
    }

    public void push(Object value) {
        this.elements[this.count++] = value;
    }

    public void clear() {
        this.count = 0;
    }
}
