package com.prisavo.client;

import java.util.Collection;

/**
 * Holds the given collection reference; getEntries returns that same instance.
 */
public final class TagSet {
    private final Collection entries;
    public static final TagSetSerializer EMPTY = new TagSetSerializer();

    public Collection getEntries() {
        return entries;
    }

    public TagSet(Collection entries) {
        this.entries = entries;
    }
}
