package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A block entity that can carry a name given by the player: the name it was given, if any, and
 * the name to show, which falls back to its kind's title.
 */
public interface CustomEntity {
    /** The name given to it, or null when it has none. */
    @Nullable
    TextNode getContainer();

    /** The name to show. */
    TextNode getDisplayName();

    /** Whether a name was given to it. */
    default boolean hasCustomName() {
        return this.getContainer() != null;
    }
}
