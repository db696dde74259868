/*
 * Registers a defaultgamemode command for sources with permission level 2, with one literal
 * subcommand per GameMode value. Each subcommand sets the server's default mode and then pushes
 * any forced mode onto online players.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.List;

public final class DefaultGamemodeCommand {
   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      LiteralArgumentBuilder builder = ((LiteralArgumentBuilder)Commands.literal("defaultgamemode").requires((source) -> {
         return source.hasPermission(2);
      }));
      GameMode[] modes;
      int count = (modes = GameMode.values()).length;

      for(int index = 0; index < count; ++index) {
         GameMode mode = modes[index];
         // Each lambda captures its own iteration's mode, so every literal runs with the mode it
         // is named for.
         builder.then(((LiteralArgumentBuilder)Commands.literal(mode.getName()).executes((context) -> {
            return setGameMode(context.getSource(), mode);
         })));
      }

      dispatcher.register(builder);
   }

   private static int setGameMode(CommandSourceStack source, GameMode mode) {
      int updated = 0;
      ListenerHub server = source.getServer();
      server.setDefaultGameMode(mode);
      GameMode forcedMode;
      if ((forcedMode = server.getForcedGameMode()) != null) {
         // Apply the forced mode to every player currently online.
         for (ServerSidePlayer player : server.getPlayerList().getPlayers()) {
            // Only players for whom setGameMode returns true are counted, and the total becomes
            // the command result. It is 0 when no forced mode is set, and 2 when two of three
            // players return true.
            if (player.setGameMode(forcedMode)) {
               ++updated;
            }
         }
      }

      source.sendSuccess(new TranslatableComponent("commands.defaultgamemode.success", new Object[]{mode.getDisplayName()}), true);
      return updated;
   }
}
