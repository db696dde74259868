package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

/**
 * Represents a high-level command
 */
@FunctionalInterface
public interface ExecutableCommand {
  /**
   * Runs the command for the given {@code context}
   */
  int run(CommandContext context, List args, CommandChain command)
          throws CommandSyntaxException;
}
