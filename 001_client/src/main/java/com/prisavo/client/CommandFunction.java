package com.prisavo.client;

/**
 * A function: its id and the commands that it runs in order.
 */
public final class CommandFunction {
   public final ResourceLocation id;
   private final CommandParser[] commands;

   public CommandFunction(ResourceLocation id, CommandParser[] commands) {
      this.id = id;
      this.commands = commands;
   }

   public ResourceLocation getName() {
      return this.id;
   }

   public CommandParser[] getCommands() {
      return this.commands;
   }
}
