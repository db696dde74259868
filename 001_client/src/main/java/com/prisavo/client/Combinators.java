package com.prisavo.client;

public final class Combinators {

    public static PathSink sequence(final PathSink... builders)
    {
        return new CompositePathSink(builders);
    }

    public static PathSink identity(final PathSink builder)
    {
        return builder;
    }

    public static PathSink unreachable()
    {
        throw new IllegalArgumentException();
    }

    public static PathSink combine(final PathSink first, final PathSink second)
    {
        return new CompositeCuboidBuilder(first, second);
    }

}
