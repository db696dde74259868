/*
 * Functional interface that turns a command source and a supplier into a collection, and may throw
 * a command syntax error.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.function.Supplier;

@FunctionalInterface
public interface CommandArgumentParser {
    Collection parse(final CommandSourceStack source, final Supplier supplier) throws CommandSyntaxException;
}
