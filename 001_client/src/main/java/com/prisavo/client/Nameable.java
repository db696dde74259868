package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Something with a name to show: its own name, the name as displayed, and a custom name when one
 * was given.
 */
public interface Nameable {
    TextNode getName();

    TextNode getDisplayName();

    boolean hasCustomName();

    @Nullable
    TextNode getCustomName();
}
