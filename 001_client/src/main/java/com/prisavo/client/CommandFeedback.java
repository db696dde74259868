package com.prisavo.client;

/**
 * Receives a trace of a function run: each command begun and ended, each function expanded,
 * errors and messages, with the depth at which they happen.
 */
public interface CommandFeedback {
   void beginCommand(int depth, String command);

   void endCommand(int depth, String command, int result);

   void reportExpansion(int depth, ResourceLocation function, int commandCount);

   void sendError(int depth, String message);

   void log(int depth, String message);
}
