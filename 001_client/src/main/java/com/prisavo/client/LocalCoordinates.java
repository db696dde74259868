package com.prisavo.client;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * Another name of LocalCoordinateExceptions, the parse errors of a local ('^') position, under
 * which RelativeCoordinate reads the mixed-coordinates error.
 */
public final class LocalCoordinates {
    /** Local and world coordinates mixed in one position. */
    public static final SimpleCommandExceptionType ERROR_MIXED_TYPE = LocalCoordinateExceptions.ERROR_MIXED_TYPE;

    private LocalCoordinates() {
    }
}
