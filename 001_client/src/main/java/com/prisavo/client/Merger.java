package com.prisavo.client;

/**
 * A layer's value at cell (x, z).
 */
public interface Merger {
    int merge(int x, int z);
}
