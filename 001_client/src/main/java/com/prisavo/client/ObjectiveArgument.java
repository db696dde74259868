package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Arrays;
import java.util.Collection;

/**
 * Reads the name of a scoreboard objective; getObjective looks it up in the server's scoreboard.
 */
public final class ObjectiveArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("name", "objective");
    // Plain translation key of this client's own (the code gives none).
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_OBJECTIVE = new DynamicCommandExceptionType(name -> new TranslatableComponent("argument.objective.unknown", name));

    public static ObjectiveArgument objective() {
        return new ObjectiveArgument();
    }

    /**
     * The objective named by the argument; an unknown name fails the command.
     */
    public static PayloadSource getObjective(final CommandContext context, final String name) throws CommandSyntaxException {
        String objectiveName = (String) context.getArgument(name, String.class);
        PayloadSource objective = ((CommandSourceStack) context.getSource()).getServer().getScoreboard().getObjective(objectiveName);
        if (objective == null) {
            throw ERROR_UNKNOWN_OBJECTIVE.create(objectiveName);
        }
        return objective;
    }

    @Override
    public Object parse(final StringReader reader) throws CommandSyntaxException {
        return reader.readUnquotedString();
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }
}
