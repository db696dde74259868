/*
 * Implements TextBuilderResult with both lookups returning an empty Optional for every argument,
 * so it never yields a match.
 */
package com.prisavo.client;

import java.util.Optional;

public final class NoOpLookup implements TextBuilderResult
{
    @Override
    public Optional findMatching(final OptionalLookup lookup)
    {
        return Optional.empty();
    }

    @Override
    public Optional visitMatching(final NamedPartLookup lookup, final Style style)
    {
        return Optional.empty();
    }
}
