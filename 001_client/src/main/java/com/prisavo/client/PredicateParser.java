/*
 * Parses a predicate from the given context, failing with CommandSyntaxException on bad input.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

public interface PredicateParser {
    Predicate parsePredicate(PredicateContext reader) throws CommandSyntaxException;
}
