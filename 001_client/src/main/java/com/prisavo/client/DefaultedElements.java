package com.prisavo.client;

import java.util.stream.Stream;

/**
 * Gives implementers a default empty stream and a shared placement constant.
 */
public interface DefaultedElements
{
    default Stream emptyStream() {
        return Stream.empty();
    }
    
    /**
     * Interface fields are implicitly public static final, so every implementer sees this one
     * value.
     */
    PlacementContext defaultKind = PlacementContext.DEFAULT;
}
