/*
 * Holds a collection of entries without copying it; EMPTY wraps Collections.emptyList, which
 * cannot be modified.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Collections;

public final class TagSet {
    private final Collection entries;
    public static final TagSet EMPTY = new TagSet(Collections.emptyList());

    public Collection getEntries() {
        return entries;
    }

    public TagSet(Collection entries) {
        this.entries = entries;
    }
}
