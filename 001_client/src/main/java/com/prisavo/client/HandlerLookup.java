/*
 * Dispatches structure pieces and looks one up by bounds, possibly returning null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface HandlerLookup {
    void dispatch(StructurePiece component);

    @Nullable
    StructurePiece lookup(BoundingBox2 bounds);
}
