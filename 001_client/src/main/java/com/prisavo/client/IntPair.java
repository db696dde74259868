/*
 * Immutable holder for two int values, first and second, set once.
 */
package com.prisavo.client;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
