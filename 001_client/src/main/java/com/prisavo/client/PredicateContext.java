package com.prisavo.client;

import com.mojang.brigadier.StringReader;

/**
 * The input a PredicateParser reads one predicate from: the command text, read as brigadier's
 * StringReader reads it, from a cursor that moves on as the parser takes characters.
 */
public final class PredicateContext extends StringReader {
    public PredicateContext(String input) {
        super(input);
    }

    public PredicateContext(StringReader other) {
        super(other);
    }
}
