/*
 * Static helpers for BufferBuilder instances: they wrap several in a CompositePathSink, pair two
 * in a CompositeCuboidBuilder, return one unchanged, or throw.
 */
package com.prisavo.client;

public final class Combinators {

    public static BufferBuilder sequence(final BufferBuilder... builders)
    {
        return new CompositePathSink(builders);
    }

    public static BufferBuilder identity(final BufferBuilder builder)
    {
        return builder;
    }

    /**
     * Always throws, so it never returns a builder.
     */
    public static BufferBuilder unreachable()
    {
        throw new IllegalArgumentException();
    }

    public static BufferBuilder combine(final BufferBuilder first, final BufferBuilder second)
    {
        return new CompositeCuboidBuilder(first, second);
    }

}
