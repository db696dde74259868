package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

/**
 * Reads a path into tag data (PathParser's syntax) as the CommandChain that walks it.
 */
public final class NbtPathArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("a.b", "a[0]", "a[]", "{flag:1b}.inner");

    public static NbtPathArgument nbtPath() {
        return new NbtPathArgument();
    }

    /**
     * Brigadier throws when no argument has this name or its value is not a path.
     */
    public static CommandChain getPath(final CommandContext context, final String name) {
        return (CommandChain) context.getArgument(name, CommandChain.class);
    }

    @Override
    public Object parse(final StringReader reader) throws CommandSyntaxException {
        return new PathParser().parse(reader);
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }
}
