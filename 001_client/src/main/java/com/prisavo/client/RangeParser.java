/*
 * Functional interface that parses a NumberRange from a Brigadier StringReader with two nullable
 * Number arguments, throwing CommandSyntaxException on failure.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nullable;

@FunctionalInterface
public interface RangeParser {
    NumberRange parse(final StringReader p0, @Nullable final Number p1, @Nullable final Number p2) throws CommandSyntaxException;
}
