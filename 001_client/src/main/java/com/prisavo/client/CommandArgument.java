/*
 * Contract for a command argument: parse a value from a command context into a pair, and list
 * suggestions; both may throw a syntax error.
 */
package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;

public interface CommandArgument {

    Pair parse(CommandContext context) throws CommandSyntaxException;

    Collection listSuggestions(CommandContext context) throws CommandSyntaxException;
}
