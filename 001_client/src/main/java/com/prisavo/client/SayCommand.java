/*
 * Registers a say command for sources with permission level 2 that broadcasts the message argument
 * as an announcement carrying the source's display name.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class SayCommand {
   public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
      dispatcher.register((LiteralArgumentBuilder)((LiteralArgumentBuilder)Commands.literal("say").requires((source) -> {
         return source.hasPermission(2);
      })).then(Commands.argument("message", ChatArgumentType.create()).executes((context) -> {
         TextNode message = ChatArgumentType.getMessage(context, "message");
         TranslatableComponent announcement = new TranslatableComponent("chat.type.announcement", new Object[]{((CommandSourceStack)context.getSource()).getDisplayName(), message});
         Entity entity;
         // When an entity is behind the source, the message goes out as CHAT tagged with that
         // entity's UUID; otherwise it goes out as SYSTEM with NIL_UUID.
         if ((entity = ((CommandSourceStack)context.getSource()).getEntityOrNull()) != null) {
            ((CommandSourceStack)context.getSource()).getServer().getPlayerList().broadcastMessage(announcement, ChatMessageType.CHAT, entity.getUUID());
         } else {
            ((CommandSourceStack)context.getSource()).getServer().getPlayerList().broadcastMessage(announcement, ChatMessageType.SYSTEM, Util.NIL_UUID);
         }

         // Always reports one success.
         return 1;
      })));
   }
}
