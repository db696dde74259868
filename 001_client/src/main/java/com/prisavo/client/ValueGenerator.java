package com.prisavo.client;

/**
 * Computes the value of cell (x, z) for a layer; a BoundedIntCache keeps the results.
 */
public interface ValueGenerator {
    int generate(int x, int z);
}
