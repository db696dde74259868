/*
 * Lets commands take a tag argument. Brigadier calls parse with the input reader, and the command
 * handler later fetches the result by argument name through getNbt.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

/**
 * A Brigadier argument that reads a single tag from the command input through TagParser.
 */
public final class NbtArgumentType implements ArgumentType<Tag> {
    /**
     * These are the sample inputs reported by getExamples: numbers with and without type suffixes,
     * a quoted string, a compound and a list.
     */
    private static final Collection<String> EXAMPLES = Arrays.asList("0", "0b", "0l", "0.0", "\"foo\"", "{foo=bar}", "[0]");

    public static Tag getNbt(CommandContext<?> _ctx, String _scope) {
        return _ctx.getArgument(_scope, Tag.class);
    }

    public Collection<String> getExamples() {
        return EXAMPLES;
    }

    public static NbtArgumentType create() {
        return new NbtArgumentType();
    }

    public Tag parse(StringReader _read) throws CommandSyntaxException {
        return parseNbt(_read);
    }

    private NbtArgumentType() {
    }

    /**
     * A new TagParser is built on the given reader for each call, so no parser state carries over
     * between arguments.
     */
    public Tag parseNbt(StringReader _read) throws CommandSyntaxException {
        return new TagParser(_read).readValue();
    }
}
