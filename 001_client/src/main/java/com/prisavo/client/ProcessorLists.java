package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * Shared processor lists for structure pool elements.
 */
public final class ProcessorLists {
    /** No processors: the template is placed as it is. */
    public static final ProcessorList EMPTY = new ProcessorList(ImmutableList.of());

    private ProcessorLists() {
    }
}
