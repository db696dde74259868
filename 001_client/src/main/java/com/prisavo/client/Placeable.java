package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A listener for events in a level, registered with the section tracker of its chunk. It hears an
 * event when the position its kind locates lies within getPriority blocks of the event.
 */
public interface Placeable {

    /** Locates the listener in a level. */
    TypedEntry getKind();

    /** The hearing radius in blocks. */
    int getPriority();

    /**
     * Called for each event in range; true when the listener took the event. The entity may be
     * null.
     */
    boolean canPlace(Level level, Hand hand, @Nullable Entity entity, BlockPos pos);
}
