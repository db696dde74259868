/*
 * Holds a mapping function, a long seed and an int supplier as public final fields, with no
 * behaviour of its own.
 */
package com.prisavo.client;

import java.util.function.Function;
import java.util.function.IntSupplier;

public final class SeededMapper {

    public final Function mapper;
    public final IntSupplier supplier;
    public final long seed;

    public SeededMapper(final Function mapper, final long seed, final IntSupplier supplier)
    {
        this.mapper = mapper;
        this.seed = seed;
        this.supplier = supplier;
    }
}
