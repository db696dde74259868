package com.prisavo.client;

import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * The parse errors of a caret ("^") position, as LocalVec reads it.
 */
public final class LocalCoordinateExceptions {
    // The code gives no message keys: these are named for what went wrong.
    /** A component does not start with '^'. */
    public static final SimpleCommandExceptionType EXPECTED_CARET = new SimpleCommandExceptionType(new TranslatableComponent("argument.pos.local.expected_caret"));
    /** Fewer than three components were given. */
    public static final SimpleCommandExceptionType INCOMPLETE = new SimpleCommandExceptionType(new TranslatableComponent("argument.pos.local.incomplete"));
    /** Local ('^') and world coordinates mixed in one position (RelativeCoordinate meets a '^'). */
    public static final SimpleCommandExceptionType ERROR_MIXED_TYPE = new SimpleCommandExceptionType(new TranslatableComponent("argument.pos.local.mixed"));

    private LocalCoordinateExceptions() {
    }
}
