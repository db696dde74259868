// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.context;

/**
 * The value an argument node read, with the span of text it came from.
 */
public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() {
        return this.range;
    }

    public T getResult() {
        return this.result;
    }
}
