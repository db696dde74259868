package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import java.util.Optional;

/**
 * The command argument that names a function: resolve finds the function with that id in the
 * server's function manager.
 */
public final class ResourceSelector {
    private static final DynamicCommandExceptionType UNKNOWN_FUNCTION = new DynamicCommandExceptionType(id -> new TranslatableComponent("arguments.function.unknown", id));

    /**
     * Throws a syntax error when the server has no function with that id.
     */
    public static CommandFunction resolve(CommandContext context, ResourceLocation id) throws CommandSyntaxException {
        return (CommandFunction) ((Optional<?>) ((CommandSourceStack) context.getSource()).getServer().getFunctionManager().findFunction(id)).orElseThrow(() -> UNKNOWN_FUNCTION.create(id.toString()));
    }
}
