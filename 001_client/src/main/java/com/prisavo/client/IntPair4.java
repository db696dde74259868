package com.prisavo.client;

/**
 * Plain mutable holder for two ints, both starting at 0.
 */
public final class IntPair4 {
    public int first;
    public int second;
}
