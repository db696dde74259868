/*
 * Wraps a command that Brigadier has already parsed so it can be run later against a given source.
 * Each run rebuilds the ParseResults with the stored context re-bound to that source and hands it
 * to the manager's dispatcher. When feedback is supplied, the command text and depth are reported
 * before the run and the result after it.
 */
package com.prisavo.client;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

import javax.annotation.Nullable;

public final class ParsedCommandAction implements CommandParser {

   @Override
   public String toString() {
      return this.parseResults.getReader().getString();
   }

   public ParsedCommandAction(ParseResults parseResults) {
      this.parseResults = parseResults;
   }

   private int executeCommand(FunctionManager manager, CommandSourceStack source) throws CommandSyntaxException {
      // Only the context's source changes; the reader and the parse exceptions are reused as they
      // are, so the command is not parsed again.
      return manager.getDispatcher().execute(new ParseResults(this.parseResults.getContext().withSource(source), this.parseResults.getReader(), this.parseResults.getExceptions()));
   }

   @Override
   public void executeCommand(FunctionManager manager, CommandSourceStack source, Deque queue, int result, int depth, @Nullable CommandFeedback feedback) throws CommandSyntaxException {
      if(feedback != null) {
         String command = this.parseResults.getReader().getString();
         feedback.beginCommand(depth, command);
         // If execution throws, endCommand is not reached and the exception propagates to the
         // caller, so feedback sees a begin without a matching end.
         result = this.executeCommand(manager, source);
         feedback.endCommand(depth, command, result);
      } else {
         this.executeCommand(manager, source);
      }

   }

   private final ParseResults parseResults;
}
