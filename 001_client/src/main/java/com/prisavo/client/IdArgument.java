package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

/**
 * Reads a resource location, such as the id of a command storage.
 */
public final class IdArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("name", "namespace:name");

    public static IdArgument id() {
        return new IdArgument();
    }

    /**
     * Brigadier throws when no argument has this name or its type is not ResourceLocation.
     */
    public static ResourceLocation getId(final CommandContext context, final String name) {
        return (ResourceLocation) context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public Object parse(final StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }
}
