/*
 * Registers the chat command "me". It takes the rest of the input as one action string and
 * broadcasts an emote message built from the translation key "chat.type.emote", the sender's
 * display name and the text. When the sender is a player, the text is filtered first and
 * asynchronously. Other entities, and sources with no entity, broadcast the raw text at once.
 */
package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public final class EmoteCommand {

    /**
     * Builds the message from the source's display name and the given text, so the raw and
     * filtered variants differ only in their text.
     */
    private static TextNode createEmoteMessage(CommandContext<CommandSourceStack> pContext, String pMessage) {
        return new TranslatableComponent("chat.type.emote", pContext.getSource().getDisplayName(), pMessage);
    }

    public static void register(CommandDispatcher<CommandSourceStack> pDispatcher) {
        // greedyString takes everything after the literal, so the action may contain spaces.
        pDispatcher.register(
                (LiteralArgumentBuilder) Commands.literal("me")
                        .then(
                                Commands.argument("action", StringArgumentType.greedyString())
                                        .executes(
                                                pContext -> {
                                                    String text = StringArgumentType.getString(pContext, "action");
                                                    Entity entity = pContext.getSource().getEntityOrNull();
                                                    ListenerHub server = pContext.getSource().getServer();
                                                    if (entity != null) {
                                                        if (entity instanceof ServerSidePlayer) {
                                                            ServerSidePlayer sendingPlayer = (ServerSidePlayer) entity;
                                                            // The filter result is handled later on the server
                                                            // executor, so the command returns 1 before anything
                                                            // is broadcast.
                                                            sendingPlayer.getAdvancementTracker().filter(text)
                                                                    .thenAcceptAsync(
                                                                            filteredText -> {
                                                                                String s = filteredText.getFiltered();
                                                                                // An empty filtered string produces no filtered
                                                                                // message, so chatmessage may be null here.
                                                                                TextNode chatmessage = s.isEmpty() ? null : createEmoteMessage(pContext, s);
                                                                                TextNode chatmessage1 = createEmoteMessage(pContext, filteredText.getRaw());
                                                                                // The raw message is passed as the first argument.
                                                                                // For each recipient, the function picks the
                                                                                // filtered message when
                                                                                // sendingPlayer.canSeeOtherPlayer(recipient) is true
                                                                                // and the raw message otherwise.
                                                                                server.getPlayerList()
                                                                                        .broadcastFiltered(
                                                                                                chatmessage1,
                                                                                                (Function<ServerSidePlayer, TextNode>) recipient -> sendingPlayer.canSeeOtherPlayer(recipient) ? chatmessage : chatmessage1,
                                                                                                ChatMessageType.CHAT,
                                                                                                entity.getUuid()
                                                                                        );
                                                                            },
                                                                            server
                                                                    );
                                                        } else {
                                                            // Entities that are not players skip filtering and
                                                            // send the raw text as CHAT under their own UUID.
                                                            server.getPlayerList()
                                                                    .broadcast(createEmoteMessage(pContext, text), ChatMessageType.CHAT, entity.getUuid());
                                                        }
                                                    } else {
                                                        // Without an entity there is no sender UUID, so
                                                        // Util.NIL_UUID and the SYSTEM type are used.
                                                        server.getPlayerList().broadcast(createEmoteMessage(pContext, text), ChatMessageType.SYSTEM, Util.NIL_UUID);
                                                    }

                                                    // Returns 1 on every path, including the player path
                                                    // whose broadcast has not yet run.
                                                    return 1;
                                                }
                                        )
                        )
        );
    }
}
