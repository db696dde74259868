/*
 * Single-method callback that runs a command from its Brigadier context, a CompoundTag, a
 * CommandChain and arguments, returning an int.
 */
package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public interface CommandHandler {
    int run(CommandContext context, CompoundTag tag, CommandChain chain, List arguments) throws CommandSyntaxException;
}
