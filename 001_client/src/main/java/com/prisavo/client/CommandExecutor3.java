/*
 * Wraps one parsed command line, identified by its index, and runs it through a CommandParser
 * against a fixed CommandSourceStack. Failures are turned into error reports tagged with that
 * index instead of being thrown. The feedback target is optional.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

import javax.annotation.Nullable;

public final class CommandExecutor3 {
   public final int index;
   private final CommandParser parser;
   private final CommandSourceStack node;

   public void execute(FunctionManager p_179986_, Deque p_179987_, int p_179988_, @Nullable CommandFeedback feedback) {
      try {
         // The index is passed along so the parser can tie its own output to this entry.
         this.parser.executeCommand(p_179986_, this.node, p_179987_, p_179988_, this.index, feedback);
      } catch (CommandSyntaxException e) {
         // Without feedback, any exception is dropped silently, and execution continues with
         // whatever the caller does next.
         if (feedback != null) {
            feedback.sendError(this.index, e.getRawMessage().getString());
         }
      } catch (Exception e) {
         if (feedback != null) {
            // getMessage may be null for some exceptions, so the error text sent here can be null.
            feedback.sendError(this.index, e.getMessage());
         }
      }

   }

   @Override
   public String toString() {
      return this.parser.toString();
   }

   public CommandExecutor3(CommandSourceStack node, int index, CommandParser parser) {
      super();
      this.node = node;
      this.index = index;
      this.parser = parser;
   }
}
