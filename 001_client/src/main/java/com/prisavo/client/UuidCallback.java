package com.prisavo.client;

import java.util.UUID;

/**
 * Receives a chat message of one type together with the UUID of its sender.
 */
public interface UuidCallback {
   void onResult(ChatMessageType type, TextNode message, UUID sender);
}
