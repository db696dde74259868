/*
 * A text part that refers to something by name. A styled lookup finds it with owner's style merged
 * with the given style; a plain lookup uses the name alone.
 */
package com.prisavo.client;

import java.util.Optional;

public final class NamedLookupKey implements TextBuilderResult {
    public final String name;
    public final Style owner;

    public NamedLookupKey(String name, Style owner) {
        this.name = name;
        this.owner = owner;
    }

    @Override
    public Optional visitMatching(NamedPartLookup lookup, Style style) {
        return lookup.findPart(owner.mergeWith(style), name);
    }

    @Override
    public Optional findMatching(OptionalLookup lookup) {
        return lookup.findOptional(name);
    }
}
