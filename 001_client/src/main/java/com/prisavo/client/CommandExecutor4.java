/*
 * Single-method command callback that takes a Brigadier context, returns an int and may throw
 * syntax errors.
 */
package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface CommandExecutor4 {
    int execute(CommandContext context) throws CommandSyntaxException;
}
