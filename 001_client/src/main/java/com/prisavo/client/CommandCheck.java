package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * The test of an execute if/unless branch, run against the command's context.
 */
@FunctionalInterface
public interface CommandCheck {
    boolean matches(CommandContext context) throws CommandSyntaxException;
}
