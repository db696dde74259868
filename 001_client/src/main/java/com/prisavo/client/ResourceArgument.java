package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

/**
 * The id of a server resource (a boss bar, a predicate), read as a resource location; getCondition
 * looks the id up among the server's predicates.
 */
public final class ResourceArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("name", "namespace:name");
    private static final DynamicCommandExceptionType UNKNOWN_PREDICATE = new DynamicCommandExceptionType(id -> new TranslatableComponent("predicate.unknown", id));

    public static ResourceArgument id() {
        return new ResourceArgument();
    }

    public static ResourceLocation getId(CommandContext context, String name) {
        return (ResourceLocation) context.getArgument(name, ResourceLocation.class);
    }

    /**
     * The server's predicate under the argument's id; an unknown id is a command error.
     */
    public static Condition getCondition(CommandContext context, String name) throws CommandSyntaxException {
        ResourceLocation id = getId(context, name);
        Condition condition = ((CommandSourceStack) context.getSource()).getServer().getPredicateManager().get(id);
        if (condition == null) {
            throw UNKNOWN_PREDICATE.create(id);
        }
        return condition;
    }

    @Override
    public Object parse(StringReader reader) throws CommandSyntaxException {
        return ResourceLocation.read(reader);
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }
}
