package com.prisavo.client;

import java.util.UUID;

/**
 * Sends each incoming message to the chat HUD. CHAT-type messages go through enqueueOrPrint, and
 * all other types are added at once with addMessage. The sender UUID is not used.
 */
public final class ChatHandler implements UuidCallback
{
    private final Minecraft minecraft;
    
    public ChatHandler(final Minecraft minecraft) {
        this.minecraft = minecraft;
    }
    
    @Override
    public void onResult(final ChatMessageType type, final TextNode message, final UUID uuidIn) {
        if (type != ChatMessageType.CHAT) {
            this.minecraft.gui.getChatHud().addMessage(message);
        }
        else {
            this.minecraft.gui.getChatHud().enqueueOrPrint(message);
        }
    }
}
