/*
 * Contract for a command: decorateArgument takes a Brigadier argument builder and a decoder
 * function and returns a builder, and executeCommand runs against a parsed context and returns a
 * PayloadCodec.
 */
package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public interface CommandHandler2 {

    ArgumentBuilder decorateArgument(ArgumentBuilder builder, Function decoder);

    PayloadCodec executeCommand(CommandContext context) throws CommandSyntaxException;

}
