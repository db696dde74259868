package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;

/**
 * Reads a whole-number range argument ("min..max", either side open) back out of a parsed command.
 */
public final class IntRangeArgument {

    private IntRangeArgument() {
    }

    /** The range the argument of that name was parsed into. */
    public static IntRange getRange(CommandContext<?> context, String name) {
        return context.getArgument(name, IntRange.class);
    }
}
