/*
 * Runs command functions with an explicit deque instead of recursion, capping executed entries at
 * the server's max chain length. Functions enqueued while an entry runs collect in pending and are
 * moved to the deque front afterwards. The depth field records the running entry's level for
 * enqueue and logMessage.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;

import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

public final class CommandStack {
   public final FunctionManager server;
   private final List pending;
   private int depth;
   private final Deque stack;
   @Nullable
   private final CommandFeedback tracer;

   public int executeCommands(CommandFunction function, CommandSourceStack source) {
      int maxChainLength = this.server.getMaxChainLength();
      int executed = 0;
      CommandParser[] commands = function.getCommands();

      int index;
      // Pushing in reverse leaves commands[0] on top, so for commands A, B, C the deque front
      // reads A, B, C.
      for(index = commands.length - 1; index >= 0; --index) {
         this.stack.push(new CommandExecutor3(source, 0, commands[index]));
      }

      do {
         if (this.stack.isEmpty()) {
            return executed;
         }

         try {
            CommandExecutor3 entry = (CommandExecutor3)this.stack.removeFirst();
            this.server.server.getProfiler().pushLazy(entry::toString);
            this.depth = entry.index;
            entry.execute(this.server, this.stack, maxChainLength, this.tracer);
            if (!this.pending.isEmpty()) {
               // Reversing before addFirst keeps enqueue order: pending [F, G] ends up as front F,
               // G, ahead of the remaining siblings.
               Lists.reverse(this.pending).forEach(this.stack::addFirst);
               this.pending.clear();
            }
         } finally {
            this.server.server.getProfiler().pop();
         }

         ++executed;
      } while(executed < maxChainLength);

      return executed;
   }

   public void enqueue(CommandFunction function, CommandSourceStack source) {
      int maxChainLength = this.server.getMaxChainLength();
      // Enqueue requests are dropped silently once queued plus pending entries reach the chain
      // limit.
      if (this.stack.size() + this.pending.size() < maxChainLength) {
         this.pending.add(new CommandExecutor3(source, this.depth, new FunctionEntry(function)));
      }
   }

   public void logMessage(String message) {
      if (this.tracer != null) {
         this.tracer.log(this.depth, message);
      }

   }

   public CommandStack(FunctionManager server, CommandFeedback tracer) {
      super();
      this.server = server;
      this.stack = Queues.newArrayDeque();
      this.pending = Lists.newArrayList();
      this.tracer = tracer;
   }
}
